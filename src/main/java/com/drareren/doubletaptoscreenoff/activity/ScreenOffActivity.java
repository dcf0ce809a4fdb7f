/*
 * Locks the screen by one of two routes, chosen by API level. From API 28 it asks the running
 * DoubleTapAccessibilityService for the global lock-screen action, and below that it calls lockNow
 * through device admin, opening DeviceAdminDialogActivity instead when admin is not active. Every
 * path finishes the activity.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;

/**
 * Turn screen off
 */
public final class ScreenOffActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        turnOffScreen();
    }

    private void turnOffScreen() {
        if (Build.VERSION.SDK_INT >= 28) {
            AccessibilityService service = DoubleTapAccessibilityService.Companion.getInstance();
            // When no service instance is available, the activity just finishes without locking.
            if (service != null) {
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
            }
            finish();
            return;
        }

        Context applicationContext = getApplicationContext();
        AdminManager adminHelper = new AdminManager(applicationContext);
        if (adminHelper.isAdminActive()) {
            try {
                adminHelper.getDevicePolicyManager().lockNow();
                finish();
            } catch (Exception ex) {
                finish();
            }
        } else {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, DeviceAdminDialogActivity.class);
            // Needed because the start uses the application context rather than this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
