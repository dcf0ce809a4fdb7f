/*
 * Lets MainActivity drive screen off through a few calls. needsInit checks whether the device
 * admin is missing, init opens DeviceAdminDialogActivity to get it, and start launches
 * DoubleTapService. The resume, pause and destroy calls follow the activity. resume reads the
 * service's running state each time it runs, so the button catches up with a service that was
 * started or stopped while the screen was away.
 */
package com.drareren.doubletaptoscreenoff.support;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.drareren.doubletaptoscreenoff.MainActivity;
import com.drareren.doubletaptoscreenoff.activity.DeviceAdminDialogActivity;
import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

/**
 * Sets up screen off for the older main screen: asks for the device admin it needs, starts
 * DoubleTapService, and shows the service's state on the start button while the screen is resumed.
 */
public class ScreenOffController {

    private MainActivity activity;

    public ScreenOffController(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Screen off needs the device admin, which is still inactive.
     */
    public static boolean needsInit(Context context) {
        return !new AdminManager(context).isAdminActive();
    }

    public void init() {
        activity.startActivity(new Intent(activity, DeviceAdminDialogActivity.class));
    }

    public void start() {
        // ContextCompat calls startForegroundService on API 26 and above and startService below
        // it.
        ContextCompat.startForegroundService(activity, new Intent(activity, DoubleTapService.class));
    }

    /**
     * The object that follows the activity's resume, pause and destroy.
     */
    public ScreenOffController getLifecycleTarget() {
        return this;
    }

    public void resume() {
        if (DoubleTapService.Companion.isRunning()) {
            activity.showServiceStarted();
        } else {
            activity.showServiceStopped();
        }
    }

    public void pause() {
    }

    public void destroy() {
        // After destroy the activity is null, so init, start and resume must not be called again
        // on this controller.
        activity = null;
    }
}
