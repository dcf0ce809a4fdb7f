/*
 * Rebuilds DoubleTapService's package list on every broadcast it gets, whatever the intent's
 * action: it puts in an empty list, then has loadHomePackages fill it.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Reloads the service's home packages when an app is added, removed or changed, or external apps
 * come and go.
 */
final class PackageReceiver extends BroadcastReceiver {

    private final DoubleTapService service;

    PackageReceiver(DoubleTapService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new list replaces the old one before the reload, so the reload never begins from the
        // entries held before.
        service.packageNames = new ArrayList();
        service.loadHomePackages();
    }
}
