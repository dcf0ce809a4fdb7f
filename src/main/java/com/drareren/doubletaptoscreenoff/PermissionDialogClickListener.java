/*
 * Handles a dialog button by opening the system usage-access screen through ForegroundAppDetector.
 * The dialog and the button pressed are ignored, so any button given this listener does the same.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.DialogInterface;

import com.drareren.doubletaptoscreenoff.helper.ForegroundAppDetector;

/**
 * OK of the permission dialog: opens the usage-access settings.
 */
class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    PermissionDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ForegroundAppDetector.INSTANCE.openUsageAccessSettings(activity);
    }
}
