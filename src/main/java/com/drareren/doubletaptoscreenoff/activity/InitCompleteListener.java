package com.drareren.doubletaptoscreenoff.activity;

import com.google.android.gms.ads.v.b;
import com.google.android.gms.ads.v.c_2;

/**
 * A single shared, stateless instance, passed in MainActivity.onCreate.
 */
final class InitCompleteListener implements c_2 {

    public static final InitCompleteListener instance = new InitCompleteListener();

    // Nothing is done once the ads SDK reports its initialisation
    @Override
    public final void a(b status) {
    }
}
