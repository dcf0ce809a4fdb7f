/*
 * Binds SettingActivity's three switches and its security button to their layout views, and nulls
 * them on unbind.
 */
package com.drareren.doubletaptoscreenoff;

import butterknife.ButterKnife;

public class SettingActivity$$ViewBinder implements ButterKnife.ViewBinder<SettingActivity> {
  @Override public void bind(ButterKnife.Finder finder, SettingActivity target, Object source) {
    // Each required view is found by ID and cast to the field type; a missing ID fails bind, with
    // the field name in the message.
    target.btnTapOnLockScreen = finder.castView(finder.findRequiredView(source, R.id.btnTapOnLockScreen, "field 'btnTapOnLockScreen'"), R.id.btnTapOnLockScreen, "field 'btnTapOnLockScreen'");
    target.btnTapHomeScreen = finder.castView(finder.findRequiredView(source, R.id.btnTapHomeScreen, "field 'btnTapHomeScreen'"), R.id.btnTapHomeScreen, "field 'btnTapHomeScreen'");
    target.btnStartOnBoot = finder.castView(finder.findRequiredView(source, R.id.btnStartOnBoot, "field 'btnStartOnBoot'"), R.id.btnStartOnBoot, "field 'btnStartOnBoot'");
    target.btnSecuritySettings = finder.castView(finder.findRequiredView(source, R.id.btnSecuritySettings, "field 'btnSecuritySettings'"), R.id.btnSecuritySettings, "field 'btnSecuritySettings'");
  }

  @Override public void unbind(SettingActivity target) {
    // Releases the view references held by the activity.
    target.btnTapOnLockScreen = null;
    target.btnTapHomeScreen = null;
    target.btnStartOnBoot = null;
    target.btnSecuritySettings = null;
  }
}
