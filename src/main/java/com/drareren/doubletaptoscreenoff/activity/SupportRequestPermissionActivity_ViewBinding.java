/*
 * Binds the permission-request screen: four AppCompatButtons whose clicks all go to the activity's
 * onViewClicked, plus five LinearLayout containers bound as fields only. The constructor needs a
 * layout under source holding all nine views and throws on the first one that is missing or has
 * the wrong type. unbind releases the fields and then the listeners, and may run only once.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareren.doubletaptoscreenoff.R;

public final class SupportRequestPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from the constructor until unbind, where null marks a binding already
   * released.
   */
  private SupportRequestPermissionActivity target;

  /**
   * Separate references to the four clickable buttons, needed because unbind nulls the activity's
   * fields before it detaches listeners.
   */
  private View viewBtnDrawOverlays;

  private View viewBtnAccessibilityService;

  private View viewBtnAdmin;

  private View viewBtnUsageAccessData;

  public SupportRequestPermissionActivity_ViewBinding(final SupportRequestPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // These containers are found and cast in one step and get no click listener.
    target.drawOverlaysLayout = Utils.findRequiredViewAsType(source, R.id.drawOverlaysLayout, "field 'drawOverlaysLayout'", LinearLayout.class);
    target.otherPermissionsLayout = Utils.findRequiredViewAsType(source, R.id.otherPermissionsLayout, "field 'otherPermissionsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDrawOverlays, "field 'btnDrawOverlays' and method 'onViewClicked'");
    target.btnDrawOverlays = Utils.castView(view, R.id.btnDrawOverlays, "field 'btnDrawOverlays'", AppCompatButton.class);
    viewBtnDrawOverlays = view;
    // Debounced: a click arriving before the listener re-enables after an earlier one is dropped,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this handler, and the clicked view p0 is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccessibilityService, "field 'btnAccessibilityService' and method 'onViewClicked'");
    target.btnAccessibilityService = Utils.castView(view, R.id.btnAccessibilityService, "field 'btnAccessibilityService'", AppCompatButton.class);
    viewBtnAccessibilityService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdmin, "field 'btnAdmin' and method 'onViewClicked'");
    target.btnAdmin = Utils.castView(view, R.id.btnAdmin, "field 'btnAdmin'", AppCompatButton.class);
    viewBtnAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Despite its prefix, btnAdminPermission is bound as a LinearLayout with no listener; of the
    // admin views only btnAdmin above is clickable.
    target.btnAdminPermission = Utils.findRequiredViewAsType(source, R.id.btnAdminPermission, "field 'btnAdminPermission'", LinearLayout.class);
    target.btnAccessibilityLayout = Utils.findRequiredViewAsType(source, R.id.btnAccessibilityLayout, "field 'btnAccessibilityLayout'", LinearLayout.class);
    target.usageAccessDataLayout = Utils.findRequiredViewAsType(source, R.id.usageAccessDataLayout, "field 'usageAccessDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnUsageAccessData, "field 'btnUsageAccessData' and method 'onViewClicked'");
    target.btnUsageAccessData = Utils.castView(view, R.id.btnUsageAccessData, "field 'btnUsageAccessData'", AppCompatButton.class);
    viewBtnUsageAccessData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupportRequestPermissionActivity target = this.target;
    // Because target is cleared just after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawOverlaysLayout = null;
    target.otherPermissionsLayout = null;
    target.btnDrawOverlays = null;
    target.btnAccessibilityService = null;
    target.btnAdmin = null;
    target.btnAdminPermission = null;
    target.btnAccessibilityLayout = null;
    target.usageAccessDataLayout = null;
    target.btnUsageAccessData = null;

    // The listeners are removed through the binding's own references, since the activity's fields
    // were nulled just above.
    viewBtnDrawOverlays.setOnClickListener(null);
    viewBtnDrawOverlays = null;
    viewBtnAccessibilityService.setOnClickListener(null);
    viewBtnAccessibilityService = null;
    viewBtnAdmin.setOnClickListener(null);
    viewBtnAdmin = null;
    viewBtnUsageAccessData.setOnClickListener(null);
    viewBtnUsageAccessData = null;
  }
}
