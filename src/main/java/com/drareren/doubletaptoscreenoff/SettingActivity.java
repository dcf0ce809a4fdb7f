/*
 * Settings screen with three switches and a security settings button. onCreate sets each switch
 * from the matching OverlayChecker getter, then attaches a separate listener class, built with
 * this activity, to each control. The Up button in the action bar closes the screen.
 */
package com.drareren.doubletaptoscreenoff;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollazo.buttontextview.ButtonTextView;
import com.drareren.doubletaptoscreenoff.support.OverlayChecker;

public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.btnTapOnLockScreen)
    SwitchCompat btnTapOnLockScreen;
    @Bind(R.id.btnTapHomeScreen)
    SwitchCompat btnTapHomeScreen;
    @Bind(R.id.btnStartOnBoot)
    SwitchCompat btnStartOnBoot;
    @Bind(R.id.btnSecuritySettings)
    ButtonTextView btnSecuritySettings;
    /**
     * Source of the initial switch states, read once in onCreate.
     */
    OverlayChecker settings;

    private void setupActionBar() {
        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        // Both flags are set on the object returned by getSupportActionBar().
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setupActionBar();

        settings = new OverlayChecker(this);

        // The state is set before the listener is attached, so restoring it does not fire the
        // listener as if the user had toggled it.
        btnTapHomeScreen.setChecked(settings.isTapHomeScreen());
        btnTapHomeScreen.setOnCheckedChangeListener(new TapHomeScreenCheckedListener(this));

        btnTapOnLockScreen.setChecked(settings.isTapOnLockScreen());
        btnTapOnLockScreen.setOnCheckedChangeListener(new TapOnLockScreenCheckedListener(this));

        btnStartOnBoot.setChecked(settings.isStartOnBoot());
        btnStartOnBoot.setOnCheckedChangeListener(new StartOnBootCheckedListener(this));

        btnSecuritySettings.setOnClickListener(new SecuritySettingsClickListener(this));

        // Made visible only on API 21 and higher; on older versions the button keeps the
        // visibility given by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btnSecuritySettings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the activity, but the item is still passed to super and its result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
