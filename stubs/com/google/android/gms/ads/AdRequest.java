// Stand-in for the mobile-ads SDK's AdRequest, which is not served here. There is no ad server to
// send its network extras to, so a request carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    /** There is no ad server here, so every load without a queued ad ends with no fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            // The real SDK sends these extras with the request; this stub drops them.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
