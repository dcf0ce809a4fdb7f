/*
 * Binds SupportActivity's version label and six buttons to their layout views, and clears them on
 * unbind.
 */
package com.drareren.doubletaptoscreenoff;

import butterknife.ButterKnife;

public class SupportActivity$$ViewBinder implements ButterKnife.ViewBinder<SupportActivity> {
  @Override public void bind(ButterKnife.Finder finder, SupportActivity target, Object source) {
    // findRequiredView fails bind, naming the field, when the ID is missing; castView casts the
    // view to the field's type.
    target.txtVersionName = finder.castView(finder.findRequiredView(source, R.id.txtVersionName, "field 'txtVersionName'"), R.id.txtVersionName, "field 'txtVersionName'");
    target.btnChangeLog = finder.castView(finder.findRequiredView(source, R.id.btnChangeLog, "field 'btnChangeLog'"), R.id.btnChangeLog, "field 'btnChangeLog'");
    // The field btnFeedback is bound to the ID btnFeedBack; the two differ in case, and the ID
    // must match the layout and the @Bind annotation.
    target.btnFeedback = finder.castView(finder.findRequiredView(source, R.id.btnFeedBack, "field 'btnFeedback'"), R.id.btnFeedBack, "field 'btnFeedback'");
    target.btnRateApp = finder.castView(finder.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp'"), R.id.btnRateApp, "field 'btnRateApp'");
    target.btnMoreApp = finder.castView(finder.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp'"), R.id.btnMoreApp, "field 'btnMoreApp'");
    target.btnShareApp = finder.castView(finder.findRequiredView(source, R.id.btnShareApp, "field 'btnShareApp'"), R.id.btnShareApp, "field 'btnShareApp'");
    target.btnUserGuide = finder.castView(finder.findRequiredView(source, R.id.btnUserGuide, "field 'btnUserGuide'"), R.id.btnUserGuide, "field 'btnUserGuide'");
  }

  @Override public void unbind(SupportActivity target) {
    // Nulls all seven fields so the activity drops its view references.
    target.txtVersionName = null;
    target.btnChangeLog = null;
    target.btnFeedback = null;
    target.btnRateApp = null;
    target.btnMoreApp = null;
    target.btnShareApp = null;
    target.btnUserGuide = null;
  }
}
