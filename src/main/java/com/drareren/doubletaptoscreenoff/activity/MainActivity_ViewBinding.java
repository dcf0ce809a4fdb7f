/*
 * Binds the main settings screen: a version label, ten clickable LinearLayout rows and the
 * SwitchCompat beside seven of them. Every row's click goes to the activity's onClickedView, and
 * the switches get no listener here. The binding keeps its own reference to each clickable row so
 * that unbind can detach the listeners after it has already nulled the activity's fields.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareren.doubletaptoscreenoff.R;

public final class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks bindings that are already
   * released.
   */
  private MainActivity target;

  /**
   * Private copies of the clickable rows, needed because unbind nulls the activity's own fields
   * before it detaches the listeners.
   */
  private View viewBtnToggleService;

  private View viewBtnDoubleTapScreenOff;

  private View viewBtnDoubleTapScreenOn;

  private View viewBtnWhenHavingNotification;

  private View viewBtnDisableWhenBatteryCharging;

  private View viewBtnNumberTapToLock;

  private View viewBtnStartOnBoot;

  private View viewBtnFixLockHomeScreen;

  private View viewBtnUninstall;

  private View viewBtnSupport;

  /**
   * Each lookup throws if its id is missing under source or the view has the wrong type, so the
   * layout must hold all eighteen views before the activity can use any of them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and is used here for views that need a
    // field but no click handling.
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txtVersionName, "field 'txtVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnToggleService, "field 'btnToggleService' and method 'onClickedView'");
    target.btnToggleService = Utils.castView(view, R.id.btnToggleService, "field 'btnToggleService'", LinearLayout.class);
    viewBtnToggleService = view;
    // The listener is debounced, so a click that arrives before it re-enables after an earlier
    // click is dropped; a quick double tap on a row reaches onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten rows share this handler, and the clicked view p0 is the only argument that tells
        // them apart.
        target.onClickedView(p0);
      }
    });
    target.scToggleService = Utils.findRequiredViewAsType(source, R.id.scToggleService, "field 'scToggleService'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnDoubleTapScreenOff, "field 'btnDoubleTapScreenOff' and method 'onClickedView'");
    target.btnDoubleTapScreenOff = Utils.castView(view, R.id.btnDoubleTapScreenOff, "field 'btnDoubleTapScreenOff'", LinearLayout.class);
    viewBtnDoubleTapScreenOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scDoubleTapScreenOff = Utils.findRequiredViewAsType(source, R.id.scDoubleTapScreenOff, "field 'scDoubleTapScreenOff'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnDoubleTapScreenOn, "field 'btnDoubleTapScreenOn' and method 'onClickedView'");
    target.btnDoubleTapScreenOn = Utils.castView(view, R.id.btnDoubleTapScreenOn, "field 'btnDoubleTapScreenOn'", LinearLayout.class);
    viewBtnDoubleTapScreenOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scDoubleTapScreenOn = Utils.findRequiredViewAsType(source, R.id.scDoubleTapScreenOn, "field 'scDoubleTapScreenOn'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnWhenHavingNotification, "field 'btnWhenHavingNotification' and method 'onClickedView'");
    target.btnWhenHavingNotification = Utils.castView(view, R.id.btnWhenHavingNotification, "field 'btnWhenHavingNotification'", LinearLayout.class);
    viewBtnWhenHavingNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scWhenHavingNotification = Utils.findRequiredViewAsType(source, R.id.scWhenHavingNotification, "field 'scWhenHavingNotification'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnDisableWhenBatteryCharging, "field 'btnDisableWhenBatteryCharging' and method 'onClickedView'");
    target.btnDisableWhenBatteryCharging = Utils.castView(view, R.id.btnDisableWhenBatteryCharging, "field 'btnDisableWhenBatteryCharging'", LinearLayout.class);
    viewBtnDisableWhenBatteryCharging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scDisableWhenBatteryCharging = Utils.findRequiredViewAsType(source, R.id.scDisableWhenBatteryCharging, "field 'scDisableWhenBatteryCharging'", SwitchCompat.class);
    // This row, like the uninstall and support rows, has no switch bound beside it.
    view = Utils.findRequiredView(source, R.id.btnNumberTapToLock, "field 'btnNumberTapToLock' and method 'onClickedView'");
    target.btnNumberTapToLock = Utils.castView(view, R.id.btnNumberTapToLock, "field 'btnNumberTapToLock'", LinearLayout.class);
    viewBtnNumberTapToLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartOnBoot, "field 'btnStartOnBoot' and method 'onClickedView'");
    target.btnStartOnBoot = Utils.castView(view, R.id.btnStartOnBoot, "field 'btnStartOnBoot'", LinearLayout.class);
    viewBtnStartOnBoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scStartOnBoot = Utils.findRequiredViewAsType(source, R.id.scStartOnBoot, "field 'scStartOnBoot'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnFixLockHomeScreen, "field 'btnFixLockHomeScreen' and method 'onClickedView'");
    target.btnFixLockHomeScreen = Utils.castView(view, R.id.btnFixLockHomeScreen, "field 'btnFixLockHomeScreen'", LinearLayout.class);
    viewBtnFixLockHomeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.scFixLockHomeScreen = Utils.findRequiredViewAsType(source, R.id.scFixLockHomeScreen, "field 'scFixLockHomeScreen'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnUninstall, "field 'btnUninstall' and method 'onClickedView'");
    target.btnUninstall = Utils.castView(view, R.id.btnUninstall, "field 'btnUninstall'", LinearLayout.class);
    viewBtnUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSupport, "field 'btnSupport' and method 'onClickedView'");
    target.btnSupport = Utils.castView(view, R.id.btnSupport, "field 'btnSupport'", LinearLayout.class);
    viewBtnSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields the constructor set are nulled, so the activity no longer holds these
    // views.
    target.txtVersionName = null;
    target.btnToggleService = null;
    target.scToggleService = null;
    target.btnDoubleTapScreenOff = null;
    target.scDoubleTapScreenOff = null;
    target.btnDoubleTapScreenOn = null;
    target.scDoubleTapScreenOn = null;
    target.btnWhenHavingNotification = null;
    target.scWhenHavingNotification = null;
    target.btnDisableWhenBatteryCharging = null;
    target.scDisableWhenBatteryCharging = null;
    target.btnNumberTapToLock = null;
    target.btnStartOnBoot = null;
    target.scStartOnBoot = null;
    target.btnFixLockHomeScreen = null;
    target.scFixLockHomeScreen = null;
    target.btnUninstall = null;
    target.btnSupport = null;

    // Removing each listener drops the captured target from the row, so the row no longer reaches
    // the activity.
    viewBtnToggleService.setOnClickListener(null);
    viewBtnToggleService = null;
    viewBtnDoubleTapScreenOff.setOnClickListener(null);
    viewBtnDoubleTapScreenOff = null;
    viewBtnDoubleTapScreenOn.setOnClickListener(null);
    viewBtnDoubleTapScreenOn = null;
    viewBtnWhenHavingNotification.setOnClickListener(null);
    viewBtnWhenHavingNotification = null;
    viewBtnDisableWhenBatteryCharging.setOnClickListener(null);
    viewBtnDisableWhenBatteryCharging = null;
    viewBtnNumberTapToLock.setOnClickListener(null);
    viewBtnNumberTapToLock = null;
    viewBtnStartOnBoot.setOnClickListener(null);
    viewBtnStartOnBoot = null;
    viewBtnFixLockHomeScreen.setOnClickListener(null);
    viewBtnFixLockHomeScreen = null;
    viewBtnUninstall.setOnClickListener(null);
    viewBtnUninstall = null;
    viewBtnSupport.setOnClickListener(null);
    viewBtnSupport = null;
  }
}
