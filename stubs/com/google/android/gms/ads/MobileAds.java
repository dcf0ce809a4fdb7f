// Stand-in for the mobile-ads SDK's MobileAds, which is not served here. initialize has nothing to
// set up and reports its completion to the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The real SDK reports completion later, after its own setup, not during this call.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
