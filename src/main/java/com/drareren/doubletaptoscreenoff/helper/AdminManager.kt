/*
 * Wraps the system DevicePolicyManager together with the ComponentName of AdminReceiver, so
 * callers can check whether that receiver is currently enabled as a device administrator.
 */
package com.drareren.doubletaptoscreenoff.helper

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

import com.drareren.doubletaptoscreenoff.receiver.AdminReceiver

class AdminManager(context: Context) {

    val devicePolicyManager =
            context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    val adminComponent: ComponentName = ComponentName(context, AdminReceiver::class.java)

    fun isAdminActive(): Boolean {
        return devicePolicyManager.isAdminActive(adminComponent)
    }
}
