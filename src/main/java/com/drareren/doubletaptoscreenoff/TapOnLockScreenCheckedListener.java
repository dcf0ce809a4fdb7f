/*
 * Copies each change of the lock-screen tap switch into SettingActivity's settings object through
 * setTapOnLockScreen. Only the new isChecked value is used, not the switch itself.
 */
package com.drareren.doubletaptoscreenoff;

import android.widget.CompoundButton;

/**
 * Stores the double-tap-to-lock-on-lock-screen switch through SettingActivity's OverlayChecker.
 */
class TapOnLockScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    TapOnLockScreenCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.setTapOnLockScreen(isChecked);
    }
}
