/*
 * Typed getters and setters over one private SharedPreferences file, each option under its own
 * string key. Each getter supplies its own default when the key is absent: most booleans default
 * to false, the charging option to true, and the tap count to 3. Setters write with apply, so
 * later reads see the new value at once while the disk write finishes in the background.
 */
package com.drareren.doubletaptoscreenoff.helper;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Every instance opens the same named file, so separate AppPreferences objects, such as
        // the one BootReceiver builds, read the same stored values.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tap_tap_lock_screen", Context.MODE_PRIVATE);

        // Throws if the platform returned null, so prefs is non-null for all accessors.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…n\", Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
    }

    /**
     * These key strings are what is stored on disk; renaming one would leave values saved under
     * the old name unread.
     */
    private static final String DOUBLE_TAP_SCREEN_OFF = "DOUBLE_TAP_SCREEN_OFF";
    private static final String DOUBLE_TAP_TO_LOCK_ON_LOCK_SCREEN = "DOUBLE_TAP_TO_LOCK_ON_LOCK_SCREEN";
    private static final String DOUBLE_TAP_SCREEN_ON = "DOUBLE_TAP_SCREEN_ON";
    private static final String FIX_LOCK_HOME_SCREEN = "FIX_LOCK_HOME_SCREEN";
    /**
     * The stored key is spelled BATTER and must stay that way to keep reading values already
     * saved.
     */
    private static final String DISABLE_WHEN_BATTER_CHARGING = "DISABLE_WHEN_BATTER_CHARGING";
    private static final String DISABLE_DOUBLE_TAP_SCREEN_ON_WHEN_HAVING_NOTIFICATION = "DISABLE_DOUBLE_TAP_SCREEN_ON_WHEN_HAVING_NOTIFICATION";
    private static final String START_ON_BOOT = "START_ON_BOOT";
    private static final String RATING_APP = "RATING_APP";
    private static final String DONT_SHOW_AGAIN = "DONT_SHOW_AGAIN";
    private static final String TAP_TIMES = "TAP_TIMES";

    public final boolean isDoubleTapScreenOff() {
        return prefs.getBoolean(DOUBLE_TAP_SCREEN_OFF, false);
    }

    public final boolean isDoubleTapToLockOnLockScreen() {
        return prefs.getBoolean(DOUBLE_TAP_TO_LOCK_ON_LOCK_SCREEN, false);
    }

    public final boolean isDoubleTapScreenOn() {
        return prefs.getBoolean(DOUBLE_TAP_SCREEN_ON, false);
    }

    public final boolean isFixLockHomeScreen() {
        return prefs.getBoolean(FIX_LOCK_HOME_SCREEN, false);
    }

    public final boolean isDisableWhenBatteryCharging() {
        // Defaults to true, so on a fresh install the charging option counts as on until the user
        // turns it off.
        return prefs.getBoolean(DISABLE_WHEN_BATTER_CHARGING, true);
    }

    public final boolean isWhenHavingNotification() {
        // Backed by the key for turning off screen-on double tap while notifications are present;
        // defaults to false.
        return prefs.getBoolean(DISABLE_DOUBLE_TAP_SCREEN_ON_WHEN_HAVING_NOTIFICATION, false);
    }

    public final boolean isStartOnBoot() {
        return prefs.getBoolean(START_ON_BOOT, false);
    }

    // False until the user answers the rating prompt with no thanks or rate now
    public final boolean isRated() {
        return prefs.getBoolean(RATING_APP, false);
    }

    public final boolean isHideWarning() {
        return prefs.getBoolean(DONT_SHOW_AGAIN, false);
    }

    public final int getNumberTapToLock() {
        // Defaults to 3 when never set; no range is enforced, so zero or a negative value comes
        // back exactly as stored.
        return prefs.getInt(TAP_TIMES, 3);
    }

    public final void setDoubleTapScreenOff(boolean value) {
        prefs.edit().putBoolean(DOUBLE_TAP_SCREEN_OFF, value).apply();
    }

    public final void setDoubleTapToLockOnLockScreen(boolean value) {
        prefs.edit().putBoolean(DOUBLE_TAP_TO_LOCK_ON_LOCK_SCREEN, value).apply();
    }

    public final void setDoubleTapScreenOn(boolean value) {
        prefs.edit().putBoolean(DOUBLE_TAP_SCREEN_ON, value).apply();
    }

    public final void setFixLockHomeScreen(boolean value) {
        prefs.edit().putBoolean(FIX_LOCK_HOME_SCREEN, value).apply();
    }

    public final void setDisableWhenBatteryCharging(boolean value) {
        prefs.edit().putBoolean(DISABLE_WHEN_BATTER_CHARGING, value).apply();
    }

    public final void setWhenHavingNotification(boolean value) {
        prefs.edit().putBoolean(DISABLE_DOUBLE_TAP_SCREEN_ON_WHEN_HAVING_NOTIFICATION, value).apply();
    }

    public final void setStartOnBoot(boolean value) {
        prefs.edit().putBoolean(START_ON_BOOT, value).apply();
    }

    public final void setRated(boolean value) {
        prefs
                .edit()
                .putBoolean(RATING_APP, true)
                .apply();
    }

    public final void setHideWarning(boolean value) {
        prefs.edit().putBoolean(DONT_SHOW_AGAIN, value).apply();
    }

    public final void setNumberTapToLock(int value) {
        // Stored without checks; getNumberTapToLock returns this exact value.
        prefs.edit().putInt(TAP_TIMES, value).apply();
    }
}
