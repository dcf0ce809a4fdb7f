/*
 * Routes clicks from the main screen's buttons by view id. Settings and Support open their
 * activities, rating opens this app's store page through ShareHelper, and uninstall first drops
 * the device admin, then asks the system to remove the package. An id that matches no case does
 * nothing.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.helper.ShareHelper;

/**
 * The older main screen's Settings, Support, Rate and Uninstall buttons.
 */
class MainButtonClickListener implements View.OnClickListener {

    private final MainActivity activity;

    MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSettings:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.btnSupport:
                activity.startActivity(new Intent(activity, SupportActivity.class));
                break;
            case R.id.btnRateApp:
                new ShareHelper(activity).rateApp(activity.getPackageName());
                break;
            case R.id.btnUninstall:
                // An active device admin has to be removed before the app can be uninstalled
                AdminManager adminManager = new AdminManager(activity);
                // Checked first, so removeActiveAdmin is called only while this app is an active
                // admin.
                if (adminManager.isAdminActive()) {
                    adminManager.getDevicePolicyManager().removeActiveAdmin(adminManager.getAdminComponent());
                }
                // The package: URI names this app's own package, so the system uninstall screen
                // targets this app.
                activity.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
        }
    }
}
