/*
 * The flow starts in onCreate, which builds an AdminManager from the application context and calls
 * lockOrRequestAdmin. A missing grant sends the user to the system add-device-admin screen, and
 * onActivityResult retries the lock after an OK result for that request. The activity sets no
 * layout, and onActivityResult finishes it after every result.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.helper.AdminManager;

/**
 * Locks the screen through device admin, asking for admin rights first when they are missing
 */
public final class LockScreenAssistActivity extends Activity {

    /**
     * Tags the add-admin request so onActivityResult can tell its answer apart.
     */
    private final int requestCode = 200;

    private AdminManager adminHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context applicationContext = getApplicationContext();
        adminHelper = new AdminManager(applicationContext);

        lockOrRequestAdmin();
    }


    private void requestAdminPermission() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminHelper.getAdminComponent());
        startActivityForResult(intent, requestCode);
    }

    private void lockOrRequestAdmin() {
        if (adminHelper.isAdminActive()) {
            try {
                adminHelper.getDevicePolicyManager().lockNow();
                finish();
            } catch (Exception ex) {
                // ignore
            }
        } else {
            requestAdminPermission();
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only the result code is switched on, and the request code is checked just inside the OK
        // case, so any non-OK result, whatever its request, shows the toast.
        switch (result) {
            case Activity.RESULT_OK:
                if (request == requestCode) {
                    lockOrRequestAdmin();
                }
                break;
            default:
                Toast.makeText(getApplicationContext(), R.string.require_activate_admin, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
