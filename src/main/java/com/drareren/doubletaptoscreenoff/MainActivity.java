/*
 * Main screen: it shows the app name with its version, a round start button that is green or red,
 * and buttons for settings, support, rating and uninstall. onCreate inflates the layout and binds
 * the views. It then creates a ScreenOffController, runs init only when needsInit says so, calls
 * start, and may show a usage-stats permission dialog. The controller's lifecycle target gets
 * pause, resume and destroy from the matching activity callbacks. Click handling goes to listener
 * classes that are given this activity, and the public showServiceStarted and showServiceStopped
 * methods are open to callers.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollazo.buttontextview.ButtonTextView;
import com.drareren.doubletaptoscreenoff.helper.ForegroundAppDetector;
import com.drareren.doubletaptoscreenoff.helper.ShareHelper;
import com.drareren.doubletaptoscreenoff.support.ScreenOffController;
import com.drareren.doubletaptoscreenoff.service.DoubleTapService;

public class MainActivity extends AppCompatActivity {

    ScreenOffController screenOffController;
    @Bind(R.id.btnStartService)
    View btnStartService;
    @Bind(R.id.txtAppName)
    TextView txtAppName;
    @Bind(R.id.btnSettings)
    ButtonTextView btnSettings;
    @Bind(R.id.btnSupport)
    ButtonTextView btnSupport;
    @Bind(R.id.btnRateApp)
    ButtonTextView btnRateApp;
    @Bind(R.id.btnUninstall)
    ButtonTextView btnUninstall;
    /**
     * One shared listener for all four ButtonTextViews; it is built with this activity when the
     * instance is created, before any view exists.
     */
    private View.OnClickListener clickListener = new MainButtonClickListener(this);

    /**
     * Must run after ButterKnife.bind, because the buttons are null until then.
     */
    private void setClickListeners() {
        btnSettings.setOnClickListener(clickListener);
        btnSupport.setOnClickListener(clickListener);
        btnRateApp.setOnClickListener(clickListener);
        btnUninstall.setOnClickListener(clickListener);
    }

    public final void showServiceStarted() {
        btnStartService.setBackgroundResource(R.drawable.circle_background_green);
    }

    public final void showServiceStopped() {
        btnStartService.setBackgroundResource(R.drawable.circle_background_red);
    }

    /**
     * Shown only on API 21 and higher, and only when the usage-stats check fails. Cancel has no
     * listener, so it only closes the dialog, while OK is handled by
     * PermissionDialogClickListener.
     */
    private void showPermissionDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(getApplicationContext())) {
                Resources resources = getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
                builder.setTitle(resources.getString(R.string.set_permission))
                        .setMessage(resources.getString(R.string.set_permission_message))
                        .setPositiveButton(resources.getString(R.string.ok), new PermissionDialogClickListener(this))
                        .setNegativeButton(resources.getString(R.string.cancel), null);
                builder.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        // Binding needs the views inflated by setContentView, so the two calls must stay in this
        // order.
        ButterKnife.bind(this);

        screenOffController = new ScreenOffController(this);

        if (ScreenOffController.needsInit(this)) {
            screenOffController.init();
        }

        screenOffController.start();

        showPermissionDialog();

        // Example: an app_name of A and a version name of 1.0 give "A Version 1.0".
        txtAppName.setText(getResources().getString(R.string.app_name) + " Version "
                + ShareHelper.Companion.getVersionName(this));

        btnStartService = findViewById(R.id.btnStartService);

        // A non-null DoubleTapService.instance is read as the service running, which gives a
        // green background. Otherwise it is red.
        if (DoubleTapService.instance != null)
            showServiceStarted();
        else
            showServiceStopped();

        btnStartService.setOnClickListener(new StartServiceClickListener(this));

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // The controller is told to destroy before super.onDestroy, while pause and resume are
        // forwarded after their super calls.
        screenOffController.getLifecycleTarget().destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenOffController.getLifecycleTarget().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenOffController.getLifecycleTarget().resume();
    }
}
