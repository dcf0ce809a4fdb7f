/*
 * When it gets a broadcast, starts one of two background services if the user turned on start on
 * boot. DeviceInfo.useDoubleTapService makes the choice. If it is true, DoubleTapService starts as
 * a foreground service. Otherwise the accessibility service starts with the
 * INTENT_START_DOUBLE_TAP action. Preferences are read from the shared file on every broadcast.
 */
package com.drareren.doubletaptoscreenoff.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.helper.DeviceInfo;
import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context cannot open preferences or start a service, so the broadcast is dropped.
        if (context == null) {
            return;
        }
        AppPreferences appPreferences = new AppPreferences(context);

        // With start on boot off, the receiver does nothing.
        if (appPreferences.isStartOnBoot()) {
            try {
                Intent serviceIntent;

                // This branch follows the lookup-failure flag reported by useDoubleTapService.
                if (DeviceInfo.INSTANCE.useDoubleTapService()) {
                    serviceIntent = new Intent(context, DoubleTapService.class);
                    // On API 26 and above, a service started this way must call startForeground
                    // shortly after it starts.
                    ContextCompat.startForegroundService(context, serviceIntent);
                } else {
                    serviceIntent = new Intent(context, DoubleTapAccessibilityService.class).setAction("INTENT_START_DOUBLE_TAP");
                    Intrinsics.checkNotNullExpressionValue(serviceIntent, "Intent(context, DoubleTa….INTENT_START_DOUBLE_TAP)");
                    // If the platform refuses a background service start it throws
                    // IllegalStateException; the catch below drops it, so the receiver does not
                    // crash and the service just does not run.
                    context.startService(serviceIntent);
                }
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
