/*
 * Robolectric tests for DoubleTapRules, the checks that decide whether a run of taps may turn the
 * screen off and whether screen-on mode should cover the screen. The tests change one preference
 * or one piece of system state at a time and check that the answer flips. setUp turns screen-off
 * on, so each test starts from a state in which screen-off is allowed.
 */
package com.drareren.doubletaptoscreenoff.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.BatteryManager;

import com.drareren.doubletaptoscreenoff.helper.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences settings = new AppPreferences(app);
    /**
     * Stands in as the list of home packages passed to allowsScreenOff.
     */
    private final List<String> homePackages = Collections.singletonList("com.example.home");

    @Before
    public void setUp() {
        settings.setDoubleTapScreenOff(true);
    }

    @Test
    public void screenOffSettingOffAllowsNothing() {
        // With screen-off on and nothing else set, screen-off is allowed.
        assertTrue(DoubleTapRules.allowsScreenOff(app, homePackages));
        settings.setDoubleTapScreenOff(false);
        assertFalse(DoubleTapRules.allowsScreenOff(app, homePackages));
    }

    @Test
    public void onTheKeyguardOnlyWithLockOnLockScreen() {
        // While the keyguard is locked, screen-off is refused unless the lock-on-lock-screen
        // setting is on.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        assertFalse(DoubleTapRules.allowsScreenOff(app, homePackages));
        settings.setDoubleTapToLockOnLockScreen(true);
        assertTrue(DoubleTapRules.allowsScreenOff(app, homePackages));
    }

    @Test
    public void fixLockHomeScreenOnlyOverAHomeApp() {
        // With this setting on, the answer turns on the most recent usage entry: the mail app used
        // at now-1000 ms is refused.
        settings.setFixLockHomeScreen(true);
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        long now = System.currentTimeMillis();
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.mail").setFirstTimeStamp(now - 2000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1000).build());
        assertFalse(DoubleTapRules.allowsScreenOff(app, homePackages));

        // Adding the home package, used later at now-500 ms, makes it the latest one used, and
        // screen-off is allowed.
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.home").setFirstTimeStamp(now - 2000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 500).build());
        assertTrue(DoubleTapRules.allowsScreenOff(app, homePackages));
    }

    @Test
    public void screenOnModeLocksWhileChargingWithTheChargingRule() {
        settings.setDoubleTapScreenOn(true);
        // In screen-on mode the screen is covered when the device is not charging.
        assertTrue(DoubleTapRules.coversScreen(app));

        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // A charging status turns covering off under the default charging rule, and clearing that
        // rule turns it back on.
        assertFalse(DoubleTapRules.coversScreen(app));
        settings.setDisableWhenBatteryCharging(false);
        assertTrue(DoubleTapRules.coversScreen(app));
    }
}
