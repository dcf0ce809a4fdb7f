/*
 * Click handler that opens the system security settings screen from SettingActivity. The clicked
 * view is ignored, so every view given this listener opens the same screen.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the security settings, where Lollipop keeps usage access.
 */
class SecuritySettingsClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    SecuritySettingsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
