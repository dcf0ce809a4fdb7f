/*
 * Decides, for each touch the overlay reports, whether a run of taps is complete and what it
 * triggers. Counting passes this listener's own tapCount and the service's lastTime, a time shared
 * with the rest of the service, to DoubleTapRules. When a run completes and allowsScreenOff
 * accepts the service's packageNames, coversScreen chooses between showing the black ScreenOnCover
 * and locking. Locking goes through the device policy manager when the admin is active; otherwise
 * it opens DeviceAdminDialogActivity.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.drareren.doubletaptoscreenoff.activity.DeviceAdminDialogActivity;

/**
 * The touch listener of DoubleTapService's 1x1 overlay. A touch anywhere else on the screen comes
 * as ACTION_OUTSIDE, one on the overlay as ACTION_DOWN; a completed run of taps turns the screen
 * off. While the service is paused, taps do nothing.
 */
final class TouchListener implements View.OnTouchListener {

    private final DoubleTapService service;
    private final ScreenOnCover screenOnCover;
    private int tapCount;

    TouchListener(DoubleTapService service) {
        this.service = service;
        // The black view takes the same window type as the overlay.
        screenOnCover = new ScreenOnCover(service, service.overlayChecker.useSystemErrorWindow()
                ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (service.paused || (action != MotionEvent.ACTION_OUTSIDE && action != MotionEvent.ACTION_DOWN)) {
            return false;
        }
        tapCount = DoubleTapRules.countTap(tapCount, service.lastTime, event.getEventTime());
        service.lastTime = event.getEventTime();
        if (DoubleTapRules.isRunComplete(service, tapCount)) {
            // Cleared before acting, so a run that allowsScreenOff refuses still makes the next
            // count start from zero.
            tapCount = 0;
            if (DoubleTapRules.allowsScreenOff(service, service.packageNames)) {
                if (DoubleTapRules.coversScreen(service)) {
                    screenOnCover.show();
                } else {
                    turnScreenOff();
                }
            }
        }
        // The event is never marked handled here, also on the taps that complete a run.
        return false;
    }

    private void turnScreenOff() {
        if (service.serviceHelper.isAdminActive()) {
            service.serviceHelper.getDevicePolicyManager().lockNow();
        } else {
            Intent intent = new Intent(service, DeviceAdminDialogActivity.class);
            // The start comes from a Service context, which has no task of its own, so the
            // activity needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }
}
