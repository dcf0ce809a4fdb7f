// Stand-in for the consent library's ConsentForm, which is not served here. There is no consent
// server to load the form from, so a load reports an error to the listener.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public final class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    /** load */
    public void m() {
        if (listener != null) {
            listener.onConsentFormError("No consent server is reachable");
        }
    }

    /** show: a form that never loaded has nothing to show. */
    public void n() {
    }

    public static final class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder j() {
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder i() {
            return this;
        }

        /** build */
        public ConsentForm g() {
            return new ConsentForm(this);
        }
    }
}
