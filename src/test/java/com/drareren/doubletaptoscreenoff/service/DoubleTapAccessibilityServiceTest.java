/*
 * Robolectric tests for DoubleTapAccessibilityService, which shows its tap overlay through the
 * accessibility window type. setUp turns on screen-off, creates the service, calls
 * onServiceConnected itself and then sends the start action, so every test begins with one overlay
 * at window index 0. A run of taps either starts ScreenOffActivity, which locks through the
 * service's global action, or, in screen-on mode, adds a DoubleTapScreenOnView cover at index 1.
 * Charging state arrives through a sticky battery broadcast. The tap and windows helpers, and the
 * tap clock, are shared with DoubleTapServiceTest.
 */
package com.drareren.doubletaptoscreenoff.service;

import static com.drareren.doubletaptoscreenoff.service.DoubleTapServiceTest.tap;
import static com.drareren.doubletaptoscreenoff.service.DoubleTapServiceTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.drareren.doubletaptoscreenoff.activity.ScreenOffActivity;
import com.drareren.doubletaptoscreenoff.customview.DoubleTapScreenOnView;
import com.drareren.doubletaptoscreenoff.helper.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapAccessibilityServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences settings = new AppPreferences(app);
    private ServiceController<DoubleTapAccessibilityService> controller;
    private DoubleTapAccessibilityService service;

    @Before
    public void setUp() {
        settings.setDoubleTapScreenOff(true);
        controller = Robolectric.buildService(DoubleTapAccessibilityService.class).create();
        service = controller.get();
        // Called by hand so the service is fully connected before the start action arrives.
        service.onServiceConnected();
        send("INTENT_START_DOUBLE_TAP");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void send(String action) {
        // Flags 0 and start id 1; only the intent's action tells the service what to do.
        controller.withIntent(new Intent(app, DoubleTapAccessibilityService.class).setAction(action)).startCommand(0, 1);
    }

    @Test
    public void startAddsTheOverlayAndStopRemovesIt() {
        assertTrue(DoubleTapAccessibilityService.Companion.isRunning());
        // The overlay uses TYPE_ACCESSIBILITY_OVERLAY, which needs no separate overlay permission.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                ((WindowManager.LayoutParams) windows(app).get(0).getLayoutParams()).type);

        send("INTENT_STOP_DOUBLE_TAP");
        assertFalse(DoubleTapAccessibilityService.Companion.isRunning());
        assertTrue(windows(app).isEmpty());

        // Stopping clears the running flag, but the companion instance is cleared only when the
        // service is destroyed.
        controller.destroy();
        assertNull(DoubleTapAccessibilityService.Companion.getInstance());
    }

    @Test
    public void runStartsScreenOffActivityWhichLocksThroughTheService() {
        tap(windows(app).get(0), 3, 100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenOffActivity.class.getName(), started.getComponent().getClassName());

        // Creating the activity from the started intent is enough for it to lock through the
        // connected service instead of the device admin.
        Robolectric.buildActivity(ScreenOffActivity.class, started).create();
        assertEquals(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN,
                (int) shadowOf(service).getGlobalActionsPerformed().get(0));
    }

    @Test
    public void screenOnModeCoversUntilANotification() {
        settings.setDoubleTapScreenOn(true);
        // With the notification setting on, a cover appears after the run in place of a locking
        // activity.
        settings.setWhenHavingNotification(true);
        tap(windows(app).get(0), 3, 100);
        View cover = windows(app).get(1);
        assertTrue(cover instanceof DoubleTapScreenOnView);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A notification state change removes the cover and leaves only the overlay.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED));
        assertEquals(1, windows(app).size());
    }

    @Test
    public void screenOnModeLocksWhileCharging() {
        settings.setDoubleTapScreenOn(true);
        // With default settings the charging rule applies, so the run locks and no cover is added.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        tap(windows(app).get(0), 3, 100);
        assertEquals(1, windows(app).size());
        assertEquals(ScreenOffActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
