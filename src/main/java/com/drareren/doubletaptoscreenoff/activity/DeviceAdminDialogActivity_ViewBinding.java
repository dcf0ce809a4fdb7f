/*
 * Connects the two buttons of the device-admin dialog to the activity's fields and sends both of
 * their clicks to its single onViewClicked handler. The constructor finds each view under source,
 * casts it to AppCompatButton and attaches a debounced listener, and unbind later releases the
 * fields and listeners, once only.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareren.doubletaptoscreenoff.R;

public final class DeviceAdminDialogActivity_ViewBinding implements Unbinder {
  private DeviceAdminDialogActivity target;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  public DeviceAdminDialogActivity_ViewBinding(final DeviceAdminDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    viewBtnConfirm = view;
    // The listener captures target, so the activity stays reachable from the button until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAdminDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching
    // released views.
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
