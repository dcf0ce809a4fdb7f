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

    public void load() {
        if (listener != null) {
            listener.onConsentFormError("No consent server is reachable");
        }
    }

    /** A form that never loaded has nothing to show. */
    public void show() {
    }

    public static final class Builder {

        private ConsentFormListener listener;

        /**
         * Ignores the context and privacy URL, unlike the library's builder, which keeps them for
         * the form it loads.
         */
        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
