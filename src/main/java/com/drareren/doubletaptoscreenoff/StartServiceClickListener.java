/*
 * Toggles the double-tap service from MainActivity. The running check reads DoubleTapService's
 * static instance. A stop goes straight to stopService, while a start goes through the activity's
 * screenOffController. Either way the activity then updates its display.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.Intent;
import android.view.View;

import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

/**
 * The start button: stops DoubleTapService while it runs, else starts it, and shows the new state.
 */
class StartServiceClickListener implements View.OnClickListener {

    private final MainActivity activity;

    StartServiceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DoubleTapService.Companion.isRunning()) {
            activity.stopService(new Intent(activity, DoubleTapService.class));
            activity.showServiceStopped();
        } else {
            activity.screenOffController.start();
            activity.showServiceStarted();
        }
    }
}
