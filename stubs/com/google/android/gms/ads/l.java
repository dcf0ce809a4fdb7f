// Stand-in for the mobile-ads SDK's entry point (shrunk name MobileAds), which is not served here.
// initialize has nothing to set up and reports its completion to the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.v.b;
import com.google.android.gms.ads.v.c_2;

public final class l {

    private l() {
    }

    /** initialize */
    public static void a(Context context, c_2 listener) {
        listener.a(new b());
    }
}
