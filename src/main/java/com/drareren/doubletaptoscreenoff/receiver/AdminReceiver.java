/*
 * Device admin receiver that shows a short toast with the app name when admin rights are granted
 * or removed. It overrides onReceive without calling the base class, so only these two actions are
 * handled and the base class's callbacks are not run. A null context or intent is ignored.
 */
package com.drareren.doubletaptoscreenoff.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.helper.ToastUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AdminReceiver extends android.app.admin.DeviceAdminReceiver {

    @Override
    public void onReceive(Context mContext, Intent intent) {
        if (mContext != null && intent != null) {
            // The actions are compared as literal strings, equal to the platform's
            // ACTION_DEVICE_ADMIN_DISABLED and ACTION_DEVICE_ADMIN_ENABLED values.
            if (Intrinsics.areEqual("android.app.action.DEVICE_ADMIN_DISABLED", intent.getAction())) {
                // Mask 2 resets the duration to Toast.LENGTH_SHORT, as in the enabled branch.
                ToastUtilsKt.showToast$default(mContext, mContext.getString(R.string.app_name) + mContext.getString(R.string.deactivated_admin), 0, 2, null);
            } else if (Intrinsics.areEqual("android.app.action.DEVICE_ADMIN_ENABLED", intent.getAction())) {
                ToastUtilsKt.showToast(mContext, mContext.getString(R.string.app_name) + mContext.getString(R.string.activated_admin), Toast.LENGTH_SHORT);
            }

        }
    }
}
