/*
 * Binds MainActivity's annotated view fields to the views with matching IDs, and clears them again
 * on unbind.
 */
package com.drareren.doubletaptoscreenoff;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  /**
   * findRequiredView fails bind with the given field description when an ID is missing from the
   * layout; castView then casts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, MainActivity target, Object source) {
    // No castView here, because btnStartService is declared as a plain View.
    target.btnStartService = finder.findRequiredView(source, R.id.btnStartService, "field 'btnStartService'");
    target.txtAppName = finder.castView(finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'"), R.id.txtAppName, "field 'txtAppName'");
    target.btnSettings = finder.castView(finder.findRequiredView(source, R.id.btnSettings, "field 'btnSettings'"), R.id.btnSettings, "field 'btnSettings'");
    target.btnSupport = finder.castView(finder.findRequiredView(source, R.id.btnSupport, "field 'btnSupport'"), R.id.btnSupport, "field 'btnSupport'");
    target.btnRateApp = finder.castView(finder.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp'"), R.id.btnRateApp, "field 'btnRateApp'");
    target.btnUninstall = finder.castView(finder.findRequiredView(source, R.id.btnUninstall, "field 'btnUninstall'"), R.id.btnUninstall, "field 'btnUninstall'");
  }

  @Override public void unbind(MainActivity target) {
    // Nulls each bound field so the activity no longer holds its views.
    target.btnStartService = null;
    target.txtAppName = null;
    target.btnSettings = null;
    target.btnSupport = null;
    target.btnRateApp = null;
    target.btnUninstall = null;
  }
}
