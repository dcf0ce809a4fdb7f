/*
 * Shows a permission checklist for drawing over other apps, the accessibility service, device
 * admin and usage access, each row with a button that opens the matching system screen through
 * startActivityForResult. refreshPermissionStates reads the current grants and turns each granted
 * button into a disabled Done, while onActivityResult re-checks the one permission its request
 * code maps to. Request codes are 1 for accessibility, 2 for overlay, 3 for admin and 4 for usage
 * access. From API 23 the overlay grant gates the other rows, and below API 23 the overlay row is
 * hidden.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.drareren.doubletaptoscreenoff.R;
import com.drareren.doubletaptoscreenoff.databinding.ActivitySupportRequestPermissionBinding;
import com.drareren.doubletaptoscreenoff.helper.AccessibilityUtilsKt;
import com.drareren.doubletaptoscreenoff.helper.AdminManager;
import com.drareren.doubletaptoscreenoff.helper.DeviceInfo;
import com.drareren.doubletaptoscreenoff.helper.ForegroundAppDetector;

public final class SupportRequestPermissionActivity extends AppCompatActivity {

    private ActivitySupportRequestPermissionBinding binding;

    /**
     * One listener is shared by the four buttons and dispatches on view id; below API 21 the
     * usage-access button does nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnAccessibilityService:
                    openAccessibilitySettings();
                    break;
                case R.id.btnAdmin:
                    requestDeviceAdmin();
                    break;
                case R.id.btnDrawOverlays:
                    requestOverlayPermission();
                    break;
                case R.id.btnUsageAccessData:
                    if (Build.VERSION.SDK_INT >= 21) {
                        openUsageAccessSettings();
                        break;
                    }
                    break;
            }
        }
    };

    /**
     * Reports whether admin is active and supplies the component for the add-admin request.
     */
    private AdminManager adminHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportRequestPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT < 28) {
            adminHelper = new AdminManager(this);
        }
        binding.btnDrawOverlays.setOnClickListener(clickListener);
        binding.btnAccessibilityService.setOnClickListener(clickListener);
        binding.btnAdmin.setOnClickListener(clickListener);
        binding.btnUsageAccessData.setOnClickListener(clickListener);
        // After this call, button states are refreshed only from onActivityResult, so a grant made
        // elsewhere shows once the activity is created again.
        refreshPermissionStates();
    }

    /**
     * Each row is set from a fresh check, and rows whose guard fails are left as they are. For
     * example, the usage-access row keeps its layout visibility unless the double-tap service is
     * in use on API 21 or later.
     */
    private final void refreshPermissionStates() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                binding.btnDrawOverlays.setText(R.string.done);
                binding.btnDrawOverlays.setEnabled(false);
                // The tree is enabled before the per-row checks below, which then disable rows
                // already Done; in the reverse order those rows would end up enabled again.
                setViewTreeEnabled(binding.otherPermissionsLayout, true);
            } else {
                binding.btnDrawOverlays.setText(R.string.allow_now);
                // Without overlay access, every row in otherPermissionsLayout is disabled, Done or
                // not.
                setViewTreeEnabled(binding.otherPermissionsLayout, false);
            }
        } else {
            setViewTreeEnabled(binding.otherPermissionsLayout, true);
            // Below API 23 overlay access needs no runtime grant, so the row is hidden and the
            // other rows start enabled.
            binding.drawOverlaysLayout.setVisibility(View.GONE);
        }
        if (AccessibilityUtilsKt.checkAccessibilitySettings(this).isEnabled()) {
            binding.btnAccessibilityService.setText(R.string.done);
            binding.btnAccessibilityService.setEnabled(false);
        } else {
            binding.btnAccessibilityService.setText(R.string.allow_now);
        }
        // Usage access is shown and checked only when DeviceInfo says the double-tap service is in
        // use.
        if (DeviceInfo.INSTANCE.useDoubleTapService() && Build.VERSION.SDK_INT >= 21) {
            binding.usageAccessDataLayout.setVisibility(View.VISIBLE);
            if (ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(this)) {
                binding.btnUsageAccessData.setText(R.string.done);
                binding.btnUsageAccessData.setEnabled(false);
            } else {
                binding.btnUsageAccessData.setText(R.string.allow_now);
            }
        }
        // the admin helper only exists below API 28
        if (adminHelper != null) {
            if (adminHelper.isAdminActive()) {
                binding.btnAdmin.setText(R.string.done);
                binding.btnAdmin.setEnabled(false);
            } else {
                binding.btnAdmin.setText(R.string.allow_now);
            }
        }
        // From API 28 the view bound as btnAdminPermission is hidden, matching ScreenOffActivity's
        // switch to the accessibility lock action at that level.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.btnAdminPermission.setVisibility(View.GONE);
        }
        // When the double-tap service is in use, the accessibility row is hidden, even though its
        // button state was set above.
        if (DeviceInfo.INSTANCE.useDoubleTapService()) {
            binding.btnAccessibilityLayout.setVisibility(View.GONE);
        }
    }

    private final void requestDeviceAdmin() {
        // These literal strings are the values of DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN and
        // EXTRA_DEVICE_ADMIN.
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", adminHelper != null ? adminHelper.getAdminComponent() : null);
        startActivityForResult(intent, 3);
    }

    private final void requestOverlayPermission() {
        // Nothing is launched below API 23 or when overlay access is already granted.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            // Builds a URI of the form "package:" followed by this app's package name, so the
            // settings screen opens on this app's own overlay toggle.
            StringBuilder sb = new StringBuilder();
            sb.append("package:");
            String packageName = getPackageName();
            sb.append(packageName);
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(sb.toString())), 2);
        }
    }

    private final void openAccessibilitySettings() {
        startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 1);
    }

    private final void openUsageAccessSettings() {
        startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 4);
    }

    /**
     * Sets enabled on the view and then recursively on every descendant, depth first, so nested
     * layouts are covered as well.
     */
    private final void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                setViewTreeEnabled(childAt, enabled);
            }
        }
    }

    /**
     * Each result re-checks only its own permission. A grant turns the button to Done, and a
     * refusal leaves the earlier text, except that a missing overlay grant disables the other rows
     * again, and an overlay grant enables them and re-checks them all, so rows already Done stay
     * disabled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never read; each branch queries the live grant state instead.
        if (requestCode == 2) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    binding.btnDrawOverlays.setText(R.string.done);
                    binding.btnDrawOverlays.setEnabled(false);
                    setViewTreeEnabled(binding.otherPermissionsLayout, true);
                    refreshPermissionStates();
                } else {
                    setViewTreeEnabled(binding.otherPermissionsLayout, false);
                }
            }
        } else if (requestCode == 1) {
            if (AccessibilityUtilsKt.checkAccessibilitySettings(this).isEnabled()) {
                binding.btnAccessibilityService.setText(R.string.done);
                binding.btnAccessibilityService.setEnabled(false);
            }
        } else if (requestCode == 3) {
            if (adminHelper.isAdminActive()) {
                binding.btnAdmin.setText(R.string.done);
                binding.btnAdmin.setEnabled(false);
            }
        } else if (requestCode == 4 && Build.VERSION.SDK_INT >= 21 && ForegroundAppDetector.INSTANCE.hasUsageStatsPermission(this)) {
            binding.btnUsageAccessData.setText(R.string.done);
            binding.btnUsageAccessData.setEnabled(false);
        }
    }
}
