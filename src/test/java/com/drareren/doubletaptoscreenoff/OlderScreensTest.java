/*
 * Exercises the older screens in the root package, MainActivity, SettingActivity, SupportActivity
 * and LockScreenAssistActivity, against Robolectric shadows. Started activities and services are
 * popped from the application's queues. The device admin is made active through the
 * DevicePolicyManager shadow, and dialogs come from ShadowDialog. tearDown clears the static
 * DoubleTapService.instance that one test sets, so that running state never carries into another
 * test.
 */
package com.drareren.doubletaptoscreenoff;

import static com.drareren.doubletaptoscreenoff.activity.MainActivityTest.denyUsageAccess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.drareren.doubletaptoscreenoff.activity.DeviceAdminDialogActivity;
import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.receiver.AdminReceiver;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
    private final ComponentName admin = new ComponentName(app, AdminReceiver.class);

    @After
    public void tearDown() {
        DoubleTapService.instance = null;
    }

    private Intent nextActivity() {
        // Each call pops the oldest started activity, so reads must follow the order in which the
        // screen starts them.
        return shadowOf(app).getNextStartedActivity();
    }

    private static int backgroundOf(View view) {
        // Compares the drawable resource the background came from, which is how the start button's
        // red and green states are told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsTheServiceStateAndStartsOrStopsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without an active admin, setup first starts the admin request, and the screen also
        // starts the service during setup.
        assertEquals(DeviceAdminDialogActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Screen Off Version 1.0", ((TextView) activity.findViewById(R.id.txtAppName)).getText().toString());
        View start = activity.findViewById(R.id.btnStartService);
        assertEquals(R.drawable.circle_background_red, backgroundOf(start));

        // While instance is still null, the click starts the service and the button turns green.
        start.performClick();
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.circle_background_green, backgroundOf(start));

        // In this test, setting the static instance is what makes the next click stop the service
        // instead of starting it.
        DoubleTapService.instance = Robolectric.buildService(DoubleTapService.class).get();
        start.performClick();
        assertEquals(DoubleTapService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.circle_background_red, backgroundOf(start));
    }

    @Test
    public void mainScreenAsksForUsageAccess() {
        denyUsageAccess(app);
        Robolectric.setupActivity(MainActivity.class);
        // Pops the admin request so that the next read gets the usage access intent.
        nextActivity();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextActivity().getAction());
    }

    @Test
    public void mainScreenButtons() {
        // With the admin active up front, setup starts no admin request, so the first queued
        // activity is the one the settings click starts.
        shadowOf(dpm).setActiveAdmin(admin);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnSupport).performClick();
        assertEquals(SupportActivity.class.getName(), nextActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnRateApp).performClick();
        assertTrue(nextActivity().getDataString().endsWith("id=" + app.getPackageName()));
        activity.findViewById(R.id.btnUninstall).performClick();
        // Uninstall removes the admin first, then asks for the uninstall.
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, nextActivity().getAction());
    }

    @Test
    public void settingsShowAndStoreTheSharedSettings() {
        // Written through AppPreferences directly, to show that the older settings screen reads
        // the same store.
        new AppPreferences(app).setStartOnBoot(true);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.btnStartOnBoot)).isChecked());

        // One click per row flips its value: start on boot goes from true to false, and the other
        // two go from false to true, which the newer MainActivity then shows.
        activity.findViewById(R.id.btnTapHomeScreen).performClick();
        activity.findViewById(R.id.btnTapOnLockScreen).performClick();
        activity.findViewById(R.id.btnStartOnBoot).performClick();
        com.drareren.doubletaptoscreenoff.activity.MainActivity main =
                Robolectric.setupActivity(com.drareren.doubletaptoscreenoff.activity.MainActivity.class);
        assertTrue(((SwitchCompat) main.findViewById(R.id.scFixLockHomeScreen)).isChecked());
        assertTrue(((SwitchCompat) main.findViewById(R.id.scDoubleTapToLockOnLockScreen)).isChecked());
        assertFalse(((SwitchCompat) main.findViewById(R.id.scStartOnBoot)).isChecked());

        activity.findViewById(R.id.btnSecuritySettings).performClick();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextActivity().getAction());
        // The toolbar's home item finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportScreenShowsVersionDocumentsAndSendsIntents() {
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.txtVersionName)).getText().toString());

        // Each pair holds the asset file name and the dialog title, in the same order as the
        // buttons array.
        String[][] documents = {{"change_log.html", "Change log"}, {"user_guide.html", "User guide"}};
        int[] buttons = {R.id.btnChangeLog, R.id.btnUserGuide};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(documents[i][1],
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // Both documents load into the view with the change log id, so only the asset URL
            // tells them apart.
            WebView page = dialog.findViewById(R.id.webViewChangeLog);
            assertEquals("file:///android_asset/" + documents[i][0], shadowOf(page).getLastLoadedUrl());
        }

        // Feedback sends with SENDTO, rating and more apps open VIEW intents, and sharing goes
        // through a chooser.
        String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER};
        buttons = new int[]{R.id.btnFeedBack, R.id.btnRateApp, R.id.btnMoreApp, R.id.btnShareApp};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(actions[i], nextActivity().getAction());
        }
    }

    @Test
    public void lockScreenAssistLocksWithAdminElseAsksAndToastsARefusal() {
        LockScreenAssistActivity activity = Robolectric.setupActivity(LockScreenAssistActivity.class);
        // Without an active admin the screen asks for one with a start for result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        // A canceled result stands for refusal: the screen shows the toast and finishes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("You must activate administrator policy for app", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        shadowOf(dpm).setActiveAdmin(admin);
        // With the admin active the screen locks at once and finishes, and the keyguard shadow
        // then reports locked.
        assertTrue(Robolectric.setupActivity(LockScreenAssistActivity.class).isFinishing());
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }
}
