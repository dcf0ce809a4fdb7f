/*
 * Robolectric tests for the permission screens and the activities that lock the screen or ask for
 * device admin. Each test sets Android state through shadows: the overlay permission, the
 * usage-stats app op, the secure accessibility flag and the active admin. It then launches an
 * activity, clicks buttons and checks the settings intent it requests and how button labels and
 * visibility change when a result returns. Tests that force SDK_INT to 27 depend on the @After
 * method putting it back to 35, because the static field outlives a single test.
 */
package com.drareren.doubletaptoscreenoff.activity;

import static com.drareren.doubletaptoscreenoff.activity.MainActivityTest.denyUsageAccess;
import static com.drareren.doubletaptoscreenoff.activity.MainActivityTest.enableAccessibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.receiver.AdminReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);

    @After
    public void restoreSdk() {
        // Also called mid-test once an activity is created, so only that activity's creation sees
        // the forced level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private void activateAdmin() {
        // Registers AdminReceiver as the active admin in the shadow DevicePolicyManager, which the
        // lock paths check for.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
    }

    /**
     * Lock tests judge success by the keyguard state alone.
     */
    private boolean locked() {
        return app.getSystemService(KeyguardManager.class).isKeyguardLocked();
    }

    /** Clicks the button, checks the settings screen it asks for, grants there, then returns. */
    private static void clickAndReturn(Activity activity, int button, String action, Runnable grant) {
        activity.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Pops the one request the click made; if the click started nothing for a result, this is
        // null and the next line throws.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // The grant runs before the result is delivered, so the activity sees the permission
        // already granted when it rechecks on return.
        grant.run();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    private static void assertDone(Activity activity, int button, boolean done) {
        Button view = activity.findViewById(button);
        // A granted step shows the "done" label and an open one shows "allow_now", so one helper
        // checks both states.
        assertEquals(activity.getString(done ? R.string.done : R.string.allow_now), view.getText().toString());
    }

    @Test
    public void overlayPathAsksForOverlayThenUsageAccess() {
        // Starts with usage access denied and the overlay not granted, which is the overlay path
        // at the default SDK level.
        denyUsageAccess(app);
        SupportRequestPermissionActivity activity = Robolectric.setupActivity(SupportRequestPermissionActivity.class);
        assertDone(activity, R.id.btnDrawOverlays, false);
        // Usage access stays disabled until the overlay is granted, which forces the order of the
        // two steps.
        assertFalse(activity.findViewById(R.id.btnUsageAccessData).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usageAccessDataLayout).getVisibility());
        // The accessibility and admin sections are hidden on this path.
        assertEquals(View.GONE, activity.findViewById(R.id.btnAccessibilityLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnAdminPermission).getVisibility());

        clickAndReturn(activity, R.id.btnDrawOverlays, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                () -> ShadowSettings.setCanDrawOverlays(true));
        assertDone(activity, R.id.btnDrawOverlays, true);
        assertTrue(activity.findViewById(R.id.btnUsageAccessData).isEnabled());

        clickAndReturn(activity, R.id.btnUsageAccessData, Settings.ACTION_USAGE_ACCESS_SETTINGS,
                () -> shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED));
        assertDone(activity, R.id.btnUsageAccessData, true);
    }

    @Test
    public void accessibilityPathBelowApi28AsksForAccessibilityAndAdmin() {
        // The accessibility flag set to 1 picks the accessibility path; the overlay is granted up
        // front so only the two later steps remain.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        ShadowSettings.setCanDrawOverlays(true);
        // Level 27 is in force only while the activity is set up, which decides which rows it
        // shows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        SupportRequestPermissionActivity activity = Robolectric.setupActivity(SupportRequestPermissionActivity.class);
        restoreSdk();
        assertDone(activity, R.id.btnDrawOverlays, true);
        assertDone(activity, R.id.btnAccessibilityService, false);
        assertDone(activity, R.id.btnAdmin, false);
        // On this path the usage access row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.usageAccessDataLayout).getVisibility());

        clickAndReturn(activity, R.id.btnAccessibilityService, Settings.ACTION_ACCESSIBILITY_SETTINGS,
                () -> enableAccessibility(app));
        assertDone(activity, R.id.btnAccessibilityService, true);

        clickAndReturn(activity, R.id.btnAdmin, DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, this::activateAdmin);
        assertDone(activity, R.id.btnAdmin, true);
    }

    @Test
    public void deviceAdminDialogCancelsOrActivates() {
        DeviceAdminDialogActivity activity = Robolectric.setupActivity(DeviceAdminDialogActivity.class);
        activity.findViewById(R.id.btnActivate).performClick();
        // Activate launches LockScreenAssistActivity but leaves the dialog open; only Cancel
        // finishes it.
        assertEquals(LockScreenAssistActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockScreenAssistLocksWithAdmin() {
        activateAdmin();
        // With an admin active, the activity locks and finishes during setup without asking
        // anything.
        assertTrue(Robolectric.setupActivity(LockScreenAssistActivity.class).isFinishing());
        assertTrue(locked());
    }

    @Test
    public void lockScreenAssistAsksForAdminAndARefusalShowsTheToast() {
        LockScreenAssistActivity activity = Robolectric.setupActivity(LockScreenAssistActivity.class);
        // With no admin active, the activity asks for one as soon as it is set up.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        // A refusal shows the require_activate_admin toast and finishes without locking.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.require_activate_admin), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(locked());
    }

    @Test
    public void screenOffBelowApi28LocksWithAdminElseOpensTheAdminDialog() {
        // Left at 27 for the whole test and restored by the @After method. Below API 28, with no
        // admin the activity opens the admin dialog, and once an admin is active it locks
        // directly.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        Robolectric.setupActivity(ScreenOffActivity.class);
        assertEquals(DeviceAdminDialogActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(locked());

        activateAdmin();
        Robolectric.setupActivity(ScreenOffActivity.class);
        assertTrue(locked());
    }
}
