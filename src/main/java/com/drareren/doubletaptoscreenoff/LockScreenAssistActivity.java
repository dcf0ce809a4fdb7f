/*
 * Turns the screen off as soon as it is opened, and asks for device administrator rights first
 * when they are missing. onCreate builds an AdminManager and calls lockOrRequestAdmin, which
 * either locks and finishes or opens the system admin activation screen with request code 200.
 * onActivityResult retries the lock on RESULT_OK, shows a toast otherwise, and then finishes.
 */
package com.drareren.doubletaptoscreenoff;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drareren.doubletaptoscreenoff.helper.AdminManager;

public class LockScreenAssistActivity extends Activity {

    private AdminManager adminManager;
    /**
     * Request code for the activation screen; the switch in onActivityResult matches on it, so
     * both must keep the same value.
     */
    private final int adminRequestCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        adminManager = new AdminManager(getApplicationContext());

        lockOrRequestAdmin();
    }

    private void lockOrRequestAdmin() {
        if (adminManager.isAdminActive()) {
            try {
                adminManager.getDevicePolicyManager().lockNow();
                finish();
            } catch (Exception ex) {
            }
        } else {
            requestDeviceAdmin(adminRequestCode);
        }
    }

    private void requestDeviceAdmin(int requestCode) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminManager.getAdminComponent());
        // This explanation text is shown to the user on the system activation screen.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "Use administrator for application to can screen off");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case adminRequestCode:
                    lockOrRequestAdmin();
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), "You must activate administrator policy for app",
                    Toast.LENGTH_LONG).show();
        }

        finish();
    }
}
