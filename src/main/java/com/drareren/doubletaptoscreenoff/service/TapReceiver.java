/*
 * Flips the service's shared paused flag each time the broadcast arrives, then posts the
 * notification for the new state: the pause one when now paused, the play one when running again.
 * TouchListener reads the same flag, so taps stop counting as soon as it turns true.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.drareren.doubletaptoscreenoff.R;

/**
 * Receives the notification's MONITOR_DOUBLE_TAP action: it pauses or resumes the service and
 * shows the notification of the new state.
 */
final class TapReceiver extends BroadcastReceiver {

    private final DoubleTapService service;

    TapReceiver(DoubleTapService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent delivered here toggles the flag, so two deliveries cancel each other out.
        service.paused = !service.paused;
        Resources resources = service.getResources();
        String title = resources.getString(R.string.app_name);
        String content = resources.getString(R.string.click_to_configure);
        if (service.paused) {
            service.showPauseNotification(title, content, R.mipmap.ic_launcher);
        } else {
            service.showPlayNotification(title, content, R.mipmap.ic_launcher);
        }
    }
}
