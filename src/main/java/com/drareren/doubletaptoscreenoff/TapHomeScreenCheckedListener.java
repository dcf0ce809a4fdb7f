/*
 * Writes each change of the home-screen switch straight into SettingActivity's settings object
 * through setTapHomeScreen, with no other check, so the stored value always matches the last
 * toggle.
 */
package com.drareren.doubletaptoscreenoff;

import android.widget.CompoundButton;

/**
 * Stores the fix-lock-home-screen switch through SettingActivity's OverlayChecker.
 */
class TapHomeScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    TapHomeScreenCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.setTapHomeScreen(isChecked);
    }
}
