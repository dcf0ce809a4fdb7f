/*
 * Covers the newer MainActivity in the activity package. It checks stored settings on its switches
 * and which rows the overlay and accessibility paths show. It also checks starting and stopping
 * the service, the dialogs behind some rows, the support sheet, uninstall, the rating prompt on
 * back and the native ad slot. Helpers read Robolectric's queues of started activities and
 * services and the latest dialog. enableAccessibility and denyUsageAccess set system state, and
 * OlderScreensTest uses them too. Robolectric does not reset static Build fields between tests, so
 * tests that change one restore it in a finally block.
 */
package com.drareren.doubletaptoscreenoff.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.receiver.AdminReceiver;
import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same store the screen reads and writes, so tests seed values before launch and check
     * them after clicks.
     */
    private final AppPreferences settings = new AppPreferences(app);

    private MainActivity launch() {
        // setup runs create, start, post-create, resume and visible, so the screen is ready for
        // clicks when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SwitchCompat switchOf(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Dialog buttons hand their click to the main looper. */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void enableAccessibility(Application app) {
        ContentResolver resolver = app.getContentResolver();
        // Sets both the global enabled flag and the enabled list; the list entry is the package
        // name, a slash, then the canonical class name.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + DoubleTapAccessibilityService.class.getCanonicalName());
    }

    public static void denyUsageAccess(Application app) {
        // MODE_IGNORED on the usage stats op for this app's uid is how the state of usage access
        // not granted is produced.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void showsStoredSettingsWithTheOverlayPathRows() {
        // Stored before launch, so the switches must already show these values after setup.
        settings.setDoubleTapScreenOn(true);
        settings.setStartOnBoot(true);
        MainActivity activity = launch();

        assertTrue(switchOf(activity, R.id.scDoubleTapScreenOn).isChecked());
        assertTrue(switchOf(activity, R.id.scStartOnBoot).isChecked());
        // Disable when charging reads as on without being stored here, and the toggle is off
        // because no service was started.
        assertTrue(switchOf(activity, R.id.scDisableWhenBatteryCharging).isChecked());
        assertFalse(switchOf(activity, R.id.scDoubleTapScreenOff).isChecked());
        assertFalse(switchOf(activity, R.id.scToggleService).isChecked());
        // Robolectric's own manufacturer value keeps the screen on the overlay path, where the
        // lock screen and charging rows show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDoubleTapToLockOnLockScreen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDisableWhenBatteryCharging).getVisibility());
    }

    @Test
    public void onAccessibilityDevicesTheRowsFollowTheAccessibilitySetting() {
        // A different manufacturer value puts the screen on its accessibility path, where these
        // rows stay hidden until the service is enabled.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            MainActivity activity = launch();
            assertEquals(View.GONE, activity.findViewById(R.id.btnDoubleTapToLockOnLockScreen).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.btnDoubleTapScreenOn).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.btnDisableWhenBatteryCharging).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.btnWhenHavingNotification).getVisibility());

            // The screen is launched again so it reads the newly enabled accessibility setting.
            enableAccessibility(app);
            activity = launch();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDoubleTapToLockOnLockScreen).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDoubleTapScreenOn).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnWhenHavingNotification).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "robolectric");
        }
    }

    @Test
    public void toggleOnTheOverlayPathStartsAndStopsDoubleTapService() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btnToggleService).performClick();
        // Without overlay permission the click opens the permission screen and neither starts the
        // service nor checks the switch.
        assertEquals(SupportRequestPermissionActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertFalse(switchOf(activity, R.id.scToggleService).isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        // Once overlay permission is granted, the same click starts DoubleTapService.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnToggleService).performClick();
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(switchOf(activity, R.id.scToggleService).isChecked());

        // A third click, with the switch on, stops it.
        activity.findViewById(R.id.btnToggleService).performClick();
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(switchOf(activity, R.id.scToggleService).isChecked());
    }

    @Test
    public void toggleOnTheAccessibilityPathSendsStartAndStop() {
        enableAccessibility(app);
        MainActivity activity = launch();
        // Overlay permission is still asked for first, even with accessibility enabled.
        activity.findViewById(R.id.btnToggleService).performClick();
        assertEquals(SupportRequestPermissionActivity.class.getName(), nextActivity().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.btnToggleService).performClick();
        // On this path start and stop both go out as service starts, told apart only by their
        // action, so both are read from the started queue.
        assertEquals("INTENT_START_DOUBLE_TAP", shadowOf(app).getNextStartedService().getAction());
        assertTrue(switchOf(activity, R.id.scToggleService).isChecked());

        activity.findViewById(R.id.btnToggleService).performClick();
        assertEquals("INTENT_STOP_DOUBLE_TAP", shadowOf(app).getNextStartedService().getAction());
        assertFalse(switchOf(activity, R.id.scToggleService).isChecked());
    }

    @Test
    public void optionRowsStoreTheirSwitch() {
        MainActivity activity = launch();
        // One click per row flips each stored value away from its default.
        for (int id : new int[]{R.id.btnDoubleTapScreenOff, R.id.btnWhenHavingNotification,
                R.id.btnDisableWhenBatteryCharging, R.id.btnStartOnBoot, R.id.btnDoubleTapToLockOnLockScreen,
                R.id.btnFixLockHomeScreen}) {
            activity.findViewById(id).performClick();
        }
        assertTrue(settings.isDoubleTapScreenOff());
        assertTrue(settings.isWhenHavingNotification());
        // Disable when charging starts on, so its click turns it off.
        assertFalse(settings.isDisableWhenBatteryCharging());
        assertTrue(settings.isStartOnBoot());
        assertTrue(settings.isDoubleTapToLockOnLockScreen());
        assertTrue(settings.isFixLockHomeScreen());
        // The row's switch follows the stored value.
        assertTrue(switchOf(activity, R.id.scFixLockHomeScreen).isChecked());
    }

    @Test
    public void screenOnShowsTheWarningUntilDontShow() {
        MainActivity activity = launch();
        // Turning screen-on mode on stores it and shows a warning; the negative button is the
        // choice that stops further warnings.
        activity.findViewById(R.id.btnDoubleTapScreenOn).performClick();
        assertTrue(settings.isDoubleTapScreenOn());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isHideWarning());

        // Off, then on again: with the warning hidden, the second turn-on leaves no dialog
        // showing.
        activity.findViewById(R.id.btnDoubleTapScreenOn).performClick();
        activity.findViewById(R.id.btnDoubleTapScreenOn).performClick();
        assertTrue(settings.isDoubleTapScreenOn());
        // Passes when no dialog was ever shown or when the latest one is closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fixLockHomeScreenWithoutUsageAccessAsksForIt() {
        denyUsageAccess(app);
        MainActivity activity = launch();
        activity.findViewById(R.id.btnFixLockHomeScreen).performClick();
        // Without usage access the row neither stores the value nor checks its switch; it shows a
        // dialog whose positive button opens usage access settings.
        assertFalse(settings.isFixLockHomeScreen());
        assertFalse(switchOf(activity, R.id.scFixLockHomeScreen).isChecked());

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextActivity().getAction());
    }

    @Test
    public void tapTimesDialogPreselectsAndStoresTheCount() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btnNumberTapToLock).performClick();
        ListView list = dialog().getListView();
        assertEquals(1, list.getCheckedItemPosition());
        // The item at position 2 stores a count of 4.
        list.performItemClick(null, 2, 2);
        assertEquals(4, settings.getNumberTapToLock());
    }

    @Test
    public void supportSheetButtonsSendTheirIntentsAndClose() {
        MainActivity activity = launch();
        String[] expected = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER};
        int[] buttons = {R.id.btnFeedBack, R.id.btnRateApp, R.id.btnMoreApp, R.id.btnShareApp};
        for (int i = 0; i < buttons.length; i++) {
            // The sheet is opened again each round because every button closes it.
            activity.findViewById(R.id.btnSupport).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof BottomSheetDialog);
            sheet.findViewById(buttons[i]).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(expected[i], nextActivity().getAction());
        }

        activity.findViewById(R.id.btnSupport).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The change log button closes the sheet and opens a separate dialog, which the dialog
        // helper then returns.
        sheet.findViewById(R.id.btnChangeLog).performClick();
        assertFalse(sheet.isShowing());
        WebView page = dialog().findViewById(R.id.webViewChangeLog);
        assertEquals("file:///android_asset/change_log.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void uninstallFromApi28OpensTheUninstallScreen() {
        // At the test's default API level, uninstall opens the system uninstall screen straight
        // away with a package URI.
        launch().findViewById(R.id.btnUninstall).performClick();
        Intent intent = nextActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void uninstallBelowApi28RemovesTheAdminFirst() {
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        MainActivity activity = launch();
        // Lowered only around the click, so launch and the later asserts run at the default level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            activity.findViewById(R.id.btnUninstall).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Below API 28 nothing starts at first: a confirm dialog comes up, and its positive button
        // removes the admin, then starts the uninstall.
        assertNull(nextActivity());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, nextActivity().getAction());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Back shows the rating prompt instead of finishing; the neutral button dismisses it and
        // rated stays false.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(settings.isRated());

        activity = launch();
        activity.onBackPressed();
        // The positive button stores rated, opens the store link for this package and finishes the
        // screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isRated());
        assertTrue(nextActivity().getDataString().endsWith("id=" + app.getPackageName()));
        assertTrue(activity.isFinishing());

        activity = launch();
        // Once rated, back finishes at once with no prompt.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queuedNativeAdFillsTheAdViewAndIsDestroyedWithTheScreen() {
        UnifiedNativeAd ad = new UnifiedNativeAd("Headline", "Advertiser", "Install", new ColorDrawable());
        // Queued before the screen is built, so that the screen's ad load receives this ad.
        AdLoader.queueAd(ad);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The ad view is shown and filled from the ad's headline, advertiser and call to action.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unifiedNativeAdView).getVisibility());
        assertEquals("Headline", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Advertiser", ((TextView) activity.findViewById(R.id.ad_advertiser)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        // Destroying through the controller runs the screen's destroy step, which must also
        // destroy the ad.
        controller.destroy();
        assertTrue(ad.isDestroyed());

        // With no ad queued, the ad view stays hidden.
        assertEquals(View.GONE, launch().findViewById(R.id.unifiedNativeAdView).getVisibility());
    }
}
