/*
 * Static checks used by the double-tap services. Each check reads AppPreferences afresh, so a
 * changed setting applies at the next tap. countTap and isRunComplete turn tap times into a
 * finished run. allowsScreenOff then gates the run on the settings, the keyguard and the
 * foreground app, and coversScreen picks between the screen-on cover and locking.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.view.ViewConfiguration;

import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.helper.ForegroundAppDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules both double-tap services follow: when taps make a run, and what a completed run may do.
 */
final class DoubleTapRules {

    private DoubleTapRules() {
    }

    /**
     * The length of the run after a tap at time. A tap within the double-tap timeout of the last
     * one goes on with the run; a slower one, or the first, starts a new run.
     */
    static int countTap(int count, long lastTime, long time) {
        // count > 0 keeps a reset counter from extending an old run. With a 300 ms timeout and a
        // previous tap at 1000, a tap at 1250 gives count + 1, but a tap at 1400 starts over at 1.
        if (count > 0 && time - lastTime <= ViewConfiguration.getDoubleTapTimeout()) {
            return count + 1;
        }
        return 1;
    }

    static boolean isRunComplete(Context context, int count) {
        // A fresh AppPreferences is read on each call. With the setting at 2, a run of 2
        // completes, and any larger count does too.
        return count >= new AppPreferences(context).getNumberTapToLock();
    }

    /**
     * A run turns the screen off only with screen off on, on the lock screen only with lock on
     * lock screen on, and with fix-lock-home-screen on only over a home app.
     */
    static boolean allowsScreenOff(Context context, List<String> homePackages) {
        AppPreferences settings = new AppPreferences(context);
        if (!settings.isDoubleTapScreenOff()) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.isKeyguardLocked() && !settings.isDoubleTapToLockOnLockScreen()) {
            return false;
        }
        return !settings.isFixLockHomeScreen()
                || homePackages.contains(ForegroundAppDetector.INSTANCE.getForegroundPackage(context));
    }

    /**
     * Screen-on mode covers the screen instead of locking it, except while the battery charges
     * with the charging rule on.
     */
    static boolean coversScreen(Context context) {
        AppPreferences settings = new AppPreferences(context);
        if (!settings.isDoubleTapScreenOn()) {
            return false;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver with a null receiver only returns the last sticky battery broadcast.
        // When there is none, status stays -1 and counts as not charging.
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery still on the charger counts as charging too.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return !(charging && settings.isDisableWhenBatteryCharging());
    }

    /**
     * The packages of the installed home apps.
     */
    static List<String> homePackages(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<String> packageNames = new ArrayList<>();
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // A package with several home activities is added once per activity, so the list can
            // hold duplicates, which contains is unaffected by.
            packageNames.add(resolveInfo.activityInfo.packageName);
        }
        return packageNames;
    }
}
