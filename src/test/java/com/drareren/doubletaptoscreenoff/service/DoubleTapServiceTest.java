/*
 * Robolectric tests for DoubleTapService, the foreground service that puts a 1x1 window on screen
 * and counts touches outside it as taps. A run that is fast and long enough locks through the
 * device admin, opens the admin dialog when no admin is active, or adds a full-screen cover in
 * screen-on mode. Windows are read back from the shadow WindowManager in the order they were
 * added: the overlay at 0 and the cover at 1. Broadcasts sent through the application run only
 * after the main looper is idled. The static instance is cleared after each test because not every
 * test destroys the service.
 */
package com.drareren.doubletaptoscreenoff.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.activity.DeviceAdminDialogActivity;
import com.drareren.doubletaptoscreenoff.customview.DoubleTapScreenOnView;
import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.receiver.AdminReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences settings = new AppPreferences(app);
    private ServiceController<DoubleTapService> controller;

    @Before
    public void setUp() {
        settings.setDoubleTapScreenOff(true);
    }

    @After
    public void tearDown() {
        DoubleTapService.instance = null;
    }

    private DoubleTapService start() {
        // Create followed by one start command (flags 0, start id 1) is the point at which the
        // overlay, receivers and notification appear.
        controller = Robolectric.buildService(DoubleTapService.class).create().startCommand(0, 1);
        return controller.get();
    }

    static List<View> windows(Application app) {
        // Only the shadow keeps the list of added views, so the window manager is cast to its
        // shadow to read it.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    /**
     * Static and only ever increased, so tap times rise across all calls and all tests in one JVM.
     */
    private static long clock;

    /**
     * Taps as a finger gives them, gap milliseconds apart, well after any earlier taps: a 1x1
     * overlay sees them as ACTION_OUTSIDE, a full-screen view as ACTION_DOWN.
     */
    static void tap(View view, int count, long gap) {
        // The 10-second jump keeps a new burst from joining a run left over from an earlier call.
        clock += 10_000;
        // The 1x1 overlay only receives touches that land outside it, while the cover receives
        // ordinary touch-downs.
        int action = view instanceof DoubleTapScreenOnView ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_OUTSIDE;
        for (int i = 0; i < count; i++) {
            clock += gap;
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; for
            // example, 3 taps with gap 100 are 100 ms apart.
            view.dispatchTouchEvent(MotionEvent.obtain(clock, clock, action, 0, 0, 0));
        }
    }

    private boolean locked() {
        return app.getSystemService(KeyguardManager.class).isKeyguardLocked();
    }

    private void activateAdmin() {
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
    }

    @Test
    public void startAddsOverlayAndNotificationAndStopRemovesThem() {
        // The baseline count is read first because the application may already hold other
        // receivers.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        DoubleTapService service = start();

        assertSame(service, DoubleTapService.instance);
        assertTrue(DoubleTapService.Companion.isRunning());
        assertEquals(receivers + 3, shadowOf(app).getRegisteredReceivers().size());
        View overlay = windows(app).get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(1, params.width);
        // Without the lock-screen setting the overlay uses TYPE_PRIORITY_PHONE.
        assertEquals(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE, params.type);
        // The play icon marks the running, unpaused state.
        assertEquals(R.drawable.ic_stat_av_play_arrow, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());

        // A second start command adds no second overlay and no more receivers.
        controller.startCommand(0, 2);
        assertEquals(1, windows(app).size());
        assertEquals(receivers + 3, shadowOf(app).getRegisteredReceivers().size());

        controller.destroy();
        assertFalse(DoubleTapService.Companion.isRunning());
        assertTrue(windows(app).isEmpty());
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        // Destroying removes the window and all three receivers and leaves the foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void lockScreenSettingTakesTheWindowAboveTheKeyguard() {
        settings.setDoubleTapToLockOnLockScreen(true);
        start();
        // Lock-on-lock-screen switches the overlay to TYPE_SYSTEM_ERROR so it can sit above the
        // keyguard.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                ((WindowManager.LayoutParams) windows(app).get(0).getLayoutParams()).type);
    }

    @Test
    public void notificationActionPausesAndResumes() {
        DoubleTapService service = start();
        // The notification action toggles paused each time it arrives, and the icon changes to
        // match.
        app.sendBroadcast(new Intent("MONITOR_DOUBLE_TAP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.paused);
        assertEquals(R.drawable.ic_stat_av_pause, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());

        app.sendBroadcast(new Intent("MONITOR_DOUBLE_TAP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.paused);
        assertEquals(R.drawable.ic_stat_av_play_arrow, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
    }

    @Test
    public void packageChangeReloadsHomePackages() {
        DoubleTapService service = start();
        assertFalse(service.packageNames.contains("com.example.home"));

        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        // The package-added broadcast makes the service query the home intent again, which now
        // finds the added package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.home")));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.packageNames.contains("com.example.home"));
    }

    @Test
    public void runOfTapsLocksThroughAdmin() {
        activateAdmin();
        start();
        tap(windows(app).get(0), 3, 100);
        assertTrue(locked());
    }

    @Test
    public void runWithoutAdminOpensTheAdminDialog() {
        start();
        tap(windows(app).get(0), 3, 100);
        assertFalse(locked());
        assertEquals(DeviceAdminDialogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapsDoNothingWhilePaused() {
        activateAdmin();
        // The field is set straight after start, before any taps.
        start().paused = true;
        tap(windows(app).get(0), 3, 100);
        assertFalse(locked());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void slowTapsOrTooFewMakeNoRun() {
        activateAdmin();
        start();
        View overlay = windows(app).get(0);
        // Three taps 1000 ms apart are too slow, and two taps 100 ms apart are fewer than the
        // default count, so neither locks.
        tap(overlay, 3, 1000);
        tap(overlay, 2, 100);
        assertFalse(locked());

        // Two taps are enough once the required count is 2; the tap call starts 10 s later, so the
        // earlier taps do not count toward it.
        settings.setNumberTapToLock(2);
        tap(overlay, 2, 100);
        assertTrue(locked());
    }

    @Test
    public void screenOnModeCoversTheScreenUntilARunOrAKey() {
        activateAdmin();
        settings.setDoubleTapScreenOn(true);
        start();
        tap(windows(app).get(0), 3, 100);
        assertFalse(locked());
        View cover = windows(app).get(1);
        assertTrue(cover instanceof DoubleTapScreenOnView);

        // A run on the cover removes it without locking.
        tap(cover, 3, 100);
        assertEquals(1, windows(app).size());

        tap(windows(app).get(0), 3, 100);
        // Any key press on the cover also removes it, leaving only the overlay.
        windows(app).get(1).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1, windows(app).size());
    }
}
