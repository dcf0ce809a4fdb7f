/*
 * Passes each change of the start-on-boot switch straight to SettingActivity's settings object, so
 * the stored value follows the switch with no other check.
 */
package com.drareren.doubletaptoscreenoff;

import android.widget.CompoundButton;

/**
 * Stores the start-on-boot switch through SettingActivity's OverlayChecker.
 */
class StartOnBootCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    StartOnBootCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.setStartOnBoot(isChecked);
    }
}
