package com.drareren.doubletaptoscreenoff.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A single shared, stateless instance, passed in MainActivity.onCreate.
 */
final class InitCompleteListener implements OnInitializationCompleteListener {

    public static final InitCompleteListener instance = new InitCompleteListener();

    // Nothing is done once the ads SDK reports its initialisation
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
