/*
 * MainActivity is the settings screen. onCreate inflates the view binding and loads every switch
 * from AppPreferences, except the main toggle, which shows whether the service is running. It then
 * hands all row clicks to one listener. Each click flips a switch and saves the new value. The
 * main toggle starts or stops one of two services, chosen by DeviceInfo: the foreground
 * DoubleTapService or DoubleTapAccessibilityService, which is driven by action intents. Helpers
 * are created lazily on first use. The binding must be set in onCreate before any listener or
 * helper touches it. Back press can show a rating dialog, and the native ad created in onCreate is
 * destroyed in onDestroy.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.databinding.ActivityMainBinding;
import com.drareren.doubletaptoscreenoff.databinding.BottomSheetLayoutBinding;
import com.drareren.doubletaptoscreenoff.helper.AccessibilityUtilsKt;
import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.helper.AdsManager;
import com.drareren.doubletaptoscreenoff.helper.AppPreferences;
import com.drareren.doubletaptoscreenoff.helper.DeviceInfo;
import com.drareren.doubletaptoscreenoff.helper.ForegroundAppDetector;
import com.drareren.doubletaptoscreenoff.helper.ShareHelper;
import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lib.rating.dialog.RatingAction;
import lib.rating.dialog.RatingDialog;

public final class MainActivity extends AppCompatActivity {

    /**
     * Assigned at the start of onCreate and null before then. Every method and listener that reads
     * it assumes onCreate has already run.
     */
    private ActivityMainBinding binding;

    /**
     * Built on the first getShareHelper call. The single-argument kotlin lazy uses synchronized
     * mode, so this behaves like settings below even though the mode is not written out.
     */
    private final Lazy<ShareHelper> shareHelper = LazyKt.lazy(new Function0<ShareHelper>() {
        @Override
        public final ShareHelper invoke() {
            return new ShareHelper(MainActivity.this);
        }
    });

    /**
     * One AppPreferences instance, shared by every getSettings caller, including dialog callbacks
     * and the rating dialog's action handler.
     */
    private final Lazy<AppPreferences> settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<AppPreferences>() {
        @Override
        public final AppPreferences invoke() {
            return new AppPreferences(MainActivity.this);
        }
    });

    /**
     * Read only by isServiceReady on API levels below 28. uninstallApp builds its own AdminManager
     * from the application context instead of using this one.
     */
    private final Lazy<AdminManager> deviceAdmin = LazyKt.lazy(new Function0<AdminManager>() {
        @Override
        public final AdminManager invoke() {
            return new AdminManager(MainActivity.this);
        }
    });

    /**
     * Assigned at the end of onCreate and read in onDestroy to release its native ad. It stays
     * null if onCreate never reached that point.
     */
    private AdsManager nativeAds;

    /**
     * Created on the first showBottomSheet call and reused. Its content view is replaced on every
     * call.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * On API 28+, the check depends only on whether accessibility is enabled. Below 28, an active
     * device admin is also required. On 23+, overlay permission is checked on top of either
     * result. Example: on API 26 with accessibility on but no active admin, the result is false
     * whatever the overlay state.
     */
    private final boolean isServiceReady() {
        boolean ready;
        if (Build.VERSION.SDK_INT >= 28) {
            ready = AccessibilityUtilsKt.checkAccessibilitySettings(this).isEnabled();
        } else if (AccessibilityUtilsKt.checkAccessibilitySettings(this).isEnabled() && getDeviceAdmin().isAdminActive()) {
            ready = true;
        } else {
            ready = false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return ready && Settings.canDrawOverlays(this);
        } else {
            return ready;
        }
    }

    /**
     * Used only on the foreground-service path of the toggle. Usage-stats access counts from API
     * 21 and overlay permission from 23. Example: on API 22 only usage-stats access decides the
     * result, and below 21 the result is always true.
     */
    private final boolean hasRequiredPermissions() {
        boolean hasAccess;
        boolean granted;
        if (Build.VERSION.SDK_INT >= 21) {
            hasAccess = ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(getApplicationContext());
        } else {
            hasAccess = true;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            granted = hasAccess && Settings.canDrawOverlays(this);
        } else {
            granted = hasAccess;
        }

        return granted;
    }

    private final AppPreferences getSettings() {
        return settings.getValue();
    }

    private final AdminManager getDeviceAdmin() {
        return deviceAdmin.getValue();
    }

    private final ShareHelper getShareHelper() {
        return shareHelper.getValue();
    }

    /**
     * The label is built from an app-name resource plus a runtime version string, which is why the
     * lint warning about concatenated text is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private final void showVersionName() {
        StringBuilder text = new StringBuilder();
        text.append(this.getString(R.string.app_name));
        text.append(" ");
        text.append(ShareHelper.Companion.getVersionName(this));
        binding.txtVersionName.setText(text.toString());
    }

    /**
     * A fresh sheet view and binding are inflated on every call. One listener is shared by all
     * five rows and dispatches by comparing the clicked view's id with each row's id.
     */
    private final void showBottomSheet() {
        final View bottomSheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        final BottomSheetLayoutBinding bottomSheetBinding = BottomSheetLayoutBinding.bind(bottomSheetView);
        final View.OnClickListener sheetClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The ids compared below come from this call's binding, so the listener only
                // matches rows of the sheet it was attached to.
                int id = view.getId();
                LinearLayout btnFeedback = bottomSheetBinding.btnFeedback;
                if (id == btnFeedback.getId()) {
                    getShareHelper().sendFeedback();
                } else {
                    LinearLayout btnChangeLog = bottomSheetBinding.btnChangeLog;
                    if (id == btnChangeLog.getId()) {
                        showChangeLog();
                    } else {
                        LinearLayout btnRateApp = bottomSheetBinding.btnRateApp;
                        if (id == btnRateApp.getId()) {
                            ShareHelper helper = getShareHelper();
                            String packageName = getPackageName();
                            helper.rateApp(packageName);
                        } else {
                            LinearLayout btnMoreApp = bottomSheetBinding.btnMoreApp;
                            if (id == btnMoreApp.getId()) {
                                getShareHelper().openMoreApps();
                            } else {
                                LinearLayout btnShareApp = bottomSheetBinding.btnShareApp;
                                if (id == btnShareApp.getId()) {
                                    ShareHelper helper = getShareHelper();
                                    String packageName = getPackageName();
                                    helper.shareApp(packageName);
                                }
                            }
                        }
                    }
                }

                // Every row click dismisses the sheet, whichever action ran. The field is read at
                // click time, and by then it was set further down before show().
                Dialog dialog = bottomSheetDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        bottomSheetBinding.btnFeedback.setOnClickListener(sheetClickListener);
        bottomSheetBinding.btnChangeLog.setOnClickListener(sheetClickListener);
        bottomSheetBinding.btnRateApp.setOnClickListener(sheetClickListener);
        bottomSheetBinding.btnMoreApp.setOnClickListener(sheetClickListener);
        bottomSheetBinding.btnShareApp.setOnClickListener(sheetClickListener);
        // The sheet dialog is created once and reused
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
        }

        BottomSheetDialog sheetDialog = bottomSheetDialog;

        // Replaces whatever view an earlier call installed. The listeners set above belong to this
        // new view, so old sheet views are left unused.
        sheetDialog.setContentView(bottomSheetView);
        sheetDialog.show();
    }

    /**
     * Loads the bundled HTML asset into the WebView of a newly inflated layout, then shows it in a
     * dialog whose only button just closes it.
     */
    private final void showChangeLog() {
        View view = getLayoutInflater().inflate(R.layout.change_log_layout, null);
        ((WebView) view.findViewById(R.id.webViewChangeLog)).loadUrl("file:///android_asset/change_log.html");
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.change_log)
                .setPositiveButton(R.string.ok, null)
                .setView(view)
                .show();
    }

    /**
     * Shows the dialog only on API 21+ while usage-stats access is missing; otherwise it does
     * nothing. OK sends the user to the system usage-access settings. Nothing in this class turns
     * the fix-lock switch on after they return, so the row must be tapped again.
     */
    private final void showUsageAccessDialog() {
        if (Build.VERSION.SDK_INT >= 21) {
            Context applicationContext = getApplicationContext();

            if (!ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(applicationContext)) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.set_permission_usage_data_access)
                        .setMessage(getText(R.string.set_permission_usage_data_access_description))
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            Context applicationContext1 = getApplicationContext();
                            ForegroundAppDetector.INSTANCE.openUsageAccessSettings(applicationContext1);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        }
    }

    /**
     * Example: a stored count of 3 preselects item index 1, and picking index 2 stores 4. The
     * stored count must be at least 2 for the preselected index to point into the array.
     */
    private final void showTapTimesDialog() {
        // The list starts at two taps, so the item index is offset by two
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.number_click_to_screen_off)
                .setNegativeButton(R.string.cancel, null)
                .setSingleChoiceItems(getResources().getStringArray(R.array.tap_times_array), getSettings().getNumberTapToLock() - 2, (dialog, which) -> {
                    // The choice is saved the moment an item is tapped, and the dialog then
                    // closes. There is no separate confirm button.
                    getSettings().setNumberTapToLock(which + 2);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Acts only on devices that require the accessibility service. There the three rows are shown
     * while accessibility is enabled and hidden (GONE) otherwise. On other devices visibility is
     * left as set elsewhere.
     */
    private final void updateTapOptionsVisibility() {
        // Called from onCreate and again right after the accessibility service is started from the
        // toggle, so the rows appear as soon as accessibility is in use.
        if (DeviceInfo.INSTANCE.requiresAccessibilityService()) {
            int visibility;
            if (AccessibilityUtilsKt.checkAccessibilitySettings(this).isEnabled()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            LinearLayout btnDoubleTapScreenOn = binding.btnDoubleTapScreenOn;
            btnDoubleTapScreenOn.setVisibility(visibility);

            LinearLayout btnDisableWhenBatteryCharging = binding.btnDisableWhenBatteryCharging;
            btnDisableWhenBatteryCharging.setVisibility(visibility);

            LinearLayout btnWhenHavingNotification = binding.btnWhenHavingNotification;
            btnWhenHavingNotification.setVisibility(visibility);
        }
    }

    /**
     * The message resource is parsed as HTML in legacy mode. "Don't show" sets hideWarning, and
     * the screen-on handler checks that flag before calling here again.
     */
    private final void showWarningDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.warning)
                .setIcon(R.drawable.ic_warning_black_24dp)
                .setMessage(HtmlCompat.fromHtml(this.getString(R.string.warning_messenger), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.dont_show, (dialog, which) -> getSettings().setHideWarning(true))
                .show();
    }

    /**
     * ContextCompat uses startForegroundService on API 26+ and plain startService below that.
     */
    private final void startDoubleTapService() {
        ContextCompat.startForegroundService(this, new Intent(this, DoubleTapService.class));
    }

    /**
     * Opened whenever a permission check fails, so the user can grant what is missing. The
     * caller's switch stays off.
     */
    private final void openSupportActivity() {
        this.startActivity(new Intent(this, SupportRequestPermissionActivity.class));
    }

    /**
     * Stopping is done by delivering a start command that carries a stop action, not by
     * stopService. The matching start action is sent from the toggle handler.
     */
    private final void stopAccessibilityService() {
        Context applicationContext = this.getApplicationContext();
        Intent intent = new Intent(applicationContext, DoubleTapAccessibilityService.class);
        intent.setAction("INTENT_STOP_DOUBLE_TAP");
        this.startService(intent);
    }

    private final void stopDoubleTapService() {
        this.stopService(new Intent(this, DoubleTapService.class));
    }

    /**
     * Asks the system to uninstall this app's own package, named through a package: URI.
     */
    private final void launchUninstallIntent() {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(intent);
    }

    /**
     * On API 28+ the uninstall screen opens straight away. Below that, the user confirms first so
     * the device admin can be removed before uninstalling.
     */
    private final void uninstallApp() {
        if (Build.VERSION.SDK_INT >= 28) {
            this.launchUninstallIntent();
        } else {
            // An active device admin has to be removed before the app can be uninstalled
            new MaterialAlertDialogBuilder(this).setTitle(R.string.uninstall_this_app)
                    .setMessage(R.string.uninstall_this_app_description)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        Context applicationContext = getApplicationContext();
                        // A new AdminManager on the application context is built here rather than
                        // using the lazy deviceAdmin field.
                        AdminManager adminManager = new AdminManager(applicationContext);

                        if (adminManager.isAdminActive()) {
                            // Removed only if it is currently active, and the uninstall intent is
                            // launched in both cases.
                            adminManager.getDevicePolicyManager().removeActiveAdmin(adminManager.getAdminComponent());
                        }
                        launchUninstallIntent();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

    }

    /**
     * Once the app is rated, back behaves normally. When unrated and online, the rating dialog
     * replaces the back action, and the dialog's handler finishes the activity itself. When
     * unrated and offline, back behaves normally too.
     */
    @Override
    public void onBackPressed() {
        if (getSettings().isRated()) {
            super.onBackPressed();
        } else if (AdsManager.Companion.isNetworkAvailable(this)) {
            String message = getString(R.string.rating_message, getString(R.string.app_name));

            // Ask for a rating before leaving
            RatingDialog.show(
                    this,
                    R.mipmap.ic_launcher,
                    message,
                    R.string.no_thanks,
                    R.string.ask_later,
                    R.string.rate_now,
                    new Function1<RatingAction, Unit>() {

                        @Override
                        public Unit invoke(RatingAction action) {
                            onRatingAction(action);
                            return Unit.INSTANCE;
                        }

                        // NO_THANKS and RATE_NOW both set the rated flag, so later back presses
                        // skip the dialog. Any other action, such as ask-later, leaves the flag
                        // unset, so the dialog returns on the next back press.
                        public final void onRatingAction(RatingAction action) {
                            if (action == RatingAction.NO_THANKS) {
                                getSettings().setRated(true);
                            } else if (action == RatingAction.RATE_NOW) {
                                getSettings().setRated(true);

                                // A new ShareHelper is built here instead of going through the
                                // lazy field, and it opens this package's rating page.
                                ShareHelper helper = new ShareHelper(MainActivity.this);
                                String packageName = getPackageName();
                                helper.rateApp(packageName);
                            }

                            // Runs for every action, so the activity closes whichever button was
                            // chosen.
                            MainActivity.this.finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The single handler for every main row, dispatched by view id. Most cases read the current
     * switch state, invert it, set the switch and save the new value, though the order of the last
     * two steps differs between cases.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
            // Used only by the toggle-service cases, where it holds the final switch state. It
            // stays false unless the service was started, or stopped on the foreground path.
            boolean serviceChecked = false;
            switch(it.getId()) {
                case R.id.btnDisableWhenBatteryCharging:
                    CompoundButton currentSwitch = binding.scDisableWhenBatteryCharging;
                    boolean newState = !currentSwitch.isChecked();
                    SwitchCompat targetSwitch = binding.scDisableWhenBatteryCharging;
                    targetSwitch.setChecked(newState);
                    getSettings().setDisableWhenBatteryCharging(newState);
                    break;
                case R.id.btnDoubleTapScreenOff:
                    // On the foreground-service path, turning the option on while the service runs
                    // restarts the service. On the other path the preference is simply saved and
                    // the switch set.
                    if (DeviceInfo.INSTANCE.useDoubleTapService()) {
                        currentSwitch = binding.scDoubleTapScreenOff;
                        newState = !currentSwitch.isChecked();
                        // Restart the running service so that it picks up the change
                        if (newState && DoubleTapService.Companion.isRunning()) {
                            stopDoubleTapService();
                            startDoubleTapService();
                        }

                        targetSwitch = binding.scDoubleTapScreenOff;
                        targetSwitch.setChecked(newState);
                        getSettings().setDoubleTapScreenOff(newState);
                    } else {
                        currentSwitch = binding.scDoubleTapScreenOff;
                        newState = !currentSwitch.isChecked();
                        getSettings().setDoubleTapScreenOff(newState);
                        targetSwitch = binding.scDoubleTapScreenOff;
                        targetSwitch.setChecked(newState);
                    }
                    break;
                // Turning the option on shows the warning unless it was dismissed for good. On the
                // foreground path a running service is also restarted first, while the
                // accessibility path only saves and shows the warning.
                case R.id.btnDoubleTapScreenOn:
                    if (DeviceInfo.INSTANCE.useDoubleTapService()) {
                        currentSwitch = binding.scDoubleTapScreenOn;
                        newState = !currentSwitch.isChecked();
                        if (newState) {
                            if (DoubleTapService.Companion.isRunning()) {
                                stopDoubleTapService();
                                startDoubleTapService();
                            }

                            if (!getSettings().isHideWarning()) {
                                showWarningDialog();
                            }
                        }

                        targetSwitch = binding.scDoubleTapScreenOn;
                        targetSwitch.setChecked(newState);
                        getSettings().setDoubleTapScreenOn(newState);
                    } else {
                        currentSwitch = binding.scDoubleTapScreenOn;
                        newState = !currentSwitch.isChecked();
                        getSettings().setDoubleTapScreenOn(newState);
                        targetSwitch = binding.scDoubleTapScreenOn;
                        targetSwitch.setChecked(newState);
                        if (newState && !getSettings().isHideWarning()) {
                            showWarningDialog();
                        }
                    }
                    break;
                case R.id.btnDoubleTapToLockOnLockScreen:
                    currentSwitch = binding.scDoubleTapToLockOnLockScreen;
                    newState = !currentSwitch.isChecked();
                    targetSwitch = binding.scDoubleTapToLockOnLockScreen;
                    targetSwitch.setChecked(newState);
                    getSettings().setDoubleTapToLockOnLockScreen(newState);
                    break;
                // Turning this off is always allowed. Turning it on with API 21+ requires
                // usage-stats access; if that is missing, the prompt is shown and the switch stays
                // off. Below API 21 it turns on directly.
                case R.id.btnFixLockHomeScreen:
                    currentSwitch = binding.scFixLockHomeScreen;
                    if (currentSwitch.isChecked()) {
                        getSettings().setFixLockHomeScreen(false);
                        targetSwitch = binding.scFixLockHomeScreen;
                        targetSwitch.setChecked(false);
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        Context applicationContext = getApplicationContext();

                        if (ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(applicationContext)) {
                            getSettings().setFixLockHomeScreen(true);
                            targetSwitch = binding.scFixLockHomeScreen;
                            targetSwitch.setChecked(true);
                        } else {
                            showUsageAccessDialog();
                        }
                    } else {
                        getSettings().setFixLockHomeScreen(true);
                        targetSwitch = binding.scFixLockHomeScreen;
                        targetSwitch.setChecked(true);
                    }
                    break;
                case R.id.btnNumberTapToLock:
                    showTapTimesDialog();
                    break;
                // The switch is flipped first, and the preference is then read back from the
                // switch, so both end up the same.
                case R.id.btnStartOnBoot:
                    currentSwitch = binding.scStartOnBoot;
                    targetSwitch = binding.scStartOnBoot;
                    targetSwitch.setChecked(!currentSwitch.isChecked());
                    getSettings().setStartOnBoot(binding.scStartOnBoot.isChecked());
                    break;
                case R.id.btnSupport:
                    showBottomSheet();
                    break;
                // Foreground path example: with the switch off and permissions granted, the switch
                // is set on, the service starts and serviceChecked becomes true. With a permission
                // missing, the support screen opens and serviceChecked stays false. With the
                // switch on, the service stops and false is stored.
                case R.id.btnToggleService:
                    if (DeviceInfo.INSTANCE.useDoubleTapService()) {
                        currentSwitch = binding.scToggleService;
                        newState = !currentSwitch.isChecked();
                        if (newState) {
                            if (hasRequiredPermissions()) {
                                targetSwitch = binding.scToggleService;
                                targetSwitch.setChecked(true);
                                startDoubleTapService();
                                serviceChecked = newState;
                            } else {
                                // Missing permissions are requested first; the switch stays off
                                openSupportActivity();
                            }
                        } else {
                            stopDoubleTapService();
                            serviceChecked = newState;
                        }

                        // Applies serviceChecked after any of the branches above, which keeps the
                        // switch off when permissions were missing.
                        targetSwitch = binding.scToggleService;
                        targetSwitch.setChecked(serviceChecked);
                    } else {
                        // isServiceReady implies accessibility is enabled, so the stop command
                        // goes out only while accessibility is enabled. The switch turns off in
                        // every case, because serviceChecked is still false.
                        currentSwitch = binding.scToggleService;
                        if (currentSwitch.isChecked()) {
                            if (isServiceReady()) {
                                stopAccessibilityService();
                            } else if (AccessibilityUtilsKt.checkAccessibilitySettings(MainActivity.this).isEnabled()) {
                                stopAccessibilityService();
                            }

                            targetSwitch = binding.scToggleService;
                            targetSwitch.setChecked(serviceChecked);
                        } else if (isServiceReady()) {
                            targetSwitch = binding.scToggleService;
                            targetSwitch.setChecked(true);
                            Context applicationContext = getApplicationContext();
                            Intent intent = new Intent(applicationContext, DoubleTapAccessibilityService.class);
                            intent.setAction("INTENT_START_DOUBLE_TAP");
                            startService(intent);

                            updateTapOptionsVisibility();
                        } else {
                            openSupportActivity();
                        }
                    }
                    break;
                case R.id.btnUninstall:
                    uninstallApp();
                    break;
                case R.id.btnWhenHavingNotification:
                    currentSwitch = binding.scWhenHavingNotification;
                    newState = !currentSwitch.isChecked();
                    targetSwitch = binding.scWhenHavingNotification;
                    targetSwitch.setChecked(newState);
                    getSettings().setWhenHavingNotification(newState);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Order matters: the binding comes first, then switch states, row visibility and click
     * listeners, and finally ad setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showVersionName();
        // The main toggle mirrors the running flag of whichever service this device uses, not a
        // stored preference.
        if (DeviceInfo.INSTANCE.useDoubleTapService()) {
            SwitchCompat toggleSwitch = binding.scToggleService;
            toggleSwitch.setChecked(DoubleTapService.Companion.isRunning());
        } else {
            SwitchCompat toggleSwitch = binding.scToggleService;
            toggleSwitch.setChecked(DoubleTapAccessibilityService.Companion.isRunning());
        }

        SwitchCompat optionSwitch = binding.scDoubleTapScreenOff;
        optionSwitch.setChecked(getSettings().isDoubleTapScreenOff());
        optionSwitch = binding.scDoubleTapScreenOn;
        optionSwitch.setChecked(getSettings().isDoubleTapScreenOn());
        optionSwitch = binding.scWhenHavingNotification;
        optionSwitch.setChecked(getSettings().isWhenHavingNotification());
        optionSwitch = binding.scStartOnBoot;
        optionSwitch.setChecked(getSettings().isStartOnBoot());
        optionSwitch = binding.scFixLockHomeScreen;
        optionSwitch.setChecked(getSettings().isFixLockHomeScreen());
        optionSwitch = binding.scDoubleTapToLockOnLockScreen;
        optionSwitch.setChecked(getSettings().isDoubleTapToLockOnLockScreen());
        LinearLayout optionRow;
        // The lock-screen row is made visible unless the device both uses the double-tap service
        // and requires the accessibility service. In that case its layout visibility is kept.
        if (!DeviceInfo.INSTANCE.useDoubleTapService()) {
            optionRow = binding.btnDoubleTapToLockOnLockScreen;
            optionRow.setVisibility(View.VISIBLE);
        } else if (!DeviceInfo.INSTANCE.requiresAccessibilityService()) {
            optionRow = binding.btnDoubleTapToLockOnLockScreen;
            optionRow.setVisibility(View.VISIBLE);
        }

        // Below API 23 the battery row keeps its layout visibility and its switch is never loaded.
        if (Build.VERSION.SDK_INT >= 23) {
            optionRow = binding.btnDisableWhenBatteryCharging;
            optionRow.setVisibility(View.VISIBLE);
            optionSwitch = binding.scDisableWhenBatteryCharging;
            optionSwitch.setChecked(getSettings().isDisableWhenBatteryCharging());
        }

        // Must come after the battery row is made visible above. On devices that require
        // accessibility while it is disabled, this call hides that row again.
        updateTapOptionsVisibility();

        binding.btnToggleService.setOnClickListener(buttonClickListener);
        binding.btnDoubleTapScreenOff.setOnClickListener(buttonClickListener);
        binding.btnDoubleTapScreenOn.setOnClickListener(buttonClickListener);
        binding.btnWhenHavingNotification.setOnClickListener(buttonClickListener);
        binding.btnDisableWhenBatteryCharging.setOnClickListener(buttonClickListener);
        binding.btnNumberTapToLock.setOnClickListener(buttonClickListener);
        binding.btnStartOnBoot.setOnClickListener(buttonClickListener);
        binding.btnFixLockHomeScreen.setOnClickListener(buttonClickListener);
        binding.btnDoubleTapToLockOnLockScreen.setOnClickListener(buttonClickListener);
        binding.btnUninstall.setOnClickListener(buttonClickListener);
        binding.btnSupport.setOnClickListener(buttonClickListener);

        // The completion listener does nothing, so later code does not wait for initialisation to
        // finish.
        MobileAds.initialize(this, InitCompleteListener.instance);

        // Requests native banner ads and keeps the manager so onDestroy can release the loaded ad.
        AdsManager adsNative = new AdsManager(this);
        adsNative.setAdsId("", false);
        adsNative.dispatchAdsType(AdsManager.AdsType.NATIVE_BANNER_ADS);
        nativeAds = adsNative;
    }

    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy. Both null checks cover the case where
        // onCreate never assigned the manager or no native ad was loaded.
        AdsManager adsManager = nativeAds;

        if (adsManager != null) {
            UnifiedNativeAd nativeAd = adsManager.getNativeAd();
            if (nativeAd != null) {
                nativeAd.destroy();
            }

        }

        super.onDestroy();
    }
}
