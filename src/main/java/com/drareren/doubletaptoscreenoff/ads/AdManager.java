/*
 * Singleton whose loadAd passes a fresh AdController to an external call each time.
 */
package com.drareren.doubletaptoscreenoff.ads;

public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public final void loadAd() {
        i.a.a.a(new AdController());
    }
}
