/*
 * Maps the older screens' setting names onto AppPreferences: tap home screen reads and writes
 * isFixLockHomeScreen, tap on lock screen uses isDoubleTapToLockOnLockScreen, and start on boot
 * keeps its name. Every accessor passes straight through with no cached copy, so a value set here
 * is what the newer screens read, and the reverse holds too.
 */
package com.drareren.doubletaptoscreenoff.support;

import android.content.Context;

import com.drareren.doubletaptoscreenoff.helper.AppPreferences;

/**
 * The older screens' settings, kept in AppPreferences so that both versions share one store.
 */
public class OverlayChecker {

    private final AppPreferences preferences;

    public OverlayChecker(Context context) {
        preferences = new AppPreferences(context);
    }

    public boolean isTapHomeScreen() {
        return preferences.isFixLockHomeScreen();
    }

    public void setTapHomeScreen(boolean value) {
        preferences.setFixLockHomeScreen(value);
    }

    public boolean isTapOnLockScreen() {
        return preferences.isDoubleTapToLockOnLockScreen();
    }

    public void setTapOnLockScreen(boolean value) {
        preferences.setDoubleTapToLockOnLockScreen(value);
    }

    public boolean isStartOnBoot() {
        return preferences.isStartOnBoot();
    }

    public void setStartOnBoot(boolean value) {
        preferences.setStartOnBoot(value);
    }

    /**
     * Taps on the lock screen are wanted: the overlay then takes the window type that shows above
     * the keyguard.
     */
    public boolean useSystemErrorWindow() {
        return isTapOnLockScreen();
    }
}
