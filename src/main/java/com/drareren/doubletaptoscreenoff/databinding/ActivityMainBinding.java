/*
 * Binding for the main screen layout. inflate creates the views without a parent, and the
 * constructor looks up each row and switch once by id into final fields, so callers need no
 * further lookups. getRoot hands the tree over for display. Each btn row pairs with an sc switch
 * of the same suffix, except the tap-count, uninstall and support rows, which have no switch.
 */
package com.drareren.doubletaptoscreenoff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.drareren.doubletaptoscreenoff.R;

/**
 * The view binding of activity_main.xml, cut to the views that the code reads.
 */
public final class ActivityMainBinding {

    /**
     * Private and exposed only through getRoot, which returns the tree that all the fields were
     * found in.
     */
    private final View rootView;
    public final TextView txtVersionName;
    /**
     * The clickable rows are typed as LinearLayout, so the layout must declare these ids on
     * LinearLayout views. Otherwise the assignment in the constructor fails with a
     * ClassCastException.
     */
    public final LinearLayout btnToggleService;
    public final LinearLayout btnDoubleTapScreenOff;
    public final LinearLayout btnDoubleTapScreenOn;
    public final LinearLayout btnWhenHavingNotification;
    public final LinearLayout btnDisableWhenBatteryCharging;
    public final LinearLayout btnNumberTapToLock;
    public final LinearLayout btnStartOnBoot;
    public final LinearLayout btnFixLockHomeScreen;
    public final LinearLayout btnDoubleTapToLockOnLockScreen;
    public final LinearLayout btnUninstall;
    public final LinearLayout btnSupport;
    /**
     * The switches are typed as AndroidX SwitchCompat, so the layout must use that widget for
     * these ids.
     */
    public final SwitchCompat scToggleService;
    public final SwitchCompat scDoubleTapScreenOff;
    public final SwitchCompat scDoubleTapScreenOn;
    public final SwitchCompat scWhenHavingNotification;
    public final SwitchCompat scDisableWhenBatteryCharging;
    public final SwitchCompat scStartOnBoot;
    public final SwitchCompat scFixLockHomeScreen;
    public final SwitchCompat scDoubleTapToLockOnLockScreen;

    private ActivityMainBinding(View rootView) {
        // All lookups run once, here, and a missing id leaves its field null for the life of the
        // binding.
        this.rootView = rootView;
        txtVersionName = rootView.findViewById(R.id.txtVersionName);
        btnToggleService = rootView.findViewById(R.id.btnToggleService);
        btnDoubleTapScreenOff = rootView.findViewById(R.id.btnDoubleTapScreenOff);
        btnDoubleTapScreenOn = rootView.findViewById(R.id.btnDoubleTapScreenOn);
        btnWhenHavingNotification = rootView.findViewById(R.id.btnWhenHavingNotification);
        btnDisableWhenBatteryCharging = rootView.findViewById(R.id.btnDisableWhenBatteryCharging);
        btnNumberTapToLock = rootView.findViewById(R.id.btnNumberTapToLock);
        btnStartOnBoot = rootView.findViewById(R.id.btnStartOnBoot);
        btnFixLockHomeScreen = rootView.findViewById(R.id.btnFixLockHomeScreen);
        btnDoubleTapToLockOnLockScreen = rootView.findViewById(R.id.btnDoubleTapToLockOnLockScreen);
        btnUninstall = rootView.findViewById(R.id.btnUninstall);
        btnSupport = rootView.findViewById(R.id.btnSupport);
        scToggleService = rootView.findViewById(R.id.scToggleService);
        scDoubleTapScreenOff = rootView.findViewById(R.id.scDoubleTapScreenOff);
        scDoubleTapScreenOn = rootView.findViewById(R.id.scDoubleTapScreenOn);
        scWhenHavingNotification = rootView.findViewById(R.id.scWhenHavingNotification);
        scDisableWhenBatteryCharging = rootView.findViewById(R.id.scDisableWhenBatteryCharging);
        scStartOnBoot = rootView.findViewById(R.id.scStartOnBoot);
        scFixLockHomeScreen = rootView.findViewById(R.id.scFixLockHomeScreen);
        scDoubleTapToLockOnLockScreen = rootView.findViewById(R.id.scDoubleTapToLockOnLockScreen);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view unattached, and
        // getRoot later returns that view.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
