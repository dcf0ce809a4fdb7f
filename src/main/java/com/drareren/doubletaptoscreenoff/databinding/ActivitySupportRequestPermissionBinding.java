/*
 * Binding for the permission-request screen. inflate creates the tree with no parent, and the
 * constructor looks up the layout groups and the buttons for overlay drawing, accessibility,
 * device admin and usage access once each. Group and button fields are separate, so a group's
 * visibility and a button's click handler are set on different objects.
 */
package com.drareren.doubletaptoscreenoff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drareren.doubletaptoscreenoff.R;

/**
 * The view binding of activity_support_request_permission.xml, cut to the views that the code reads.
 */
public final class ActivitySupportRequestPermissionBinding {

    private final View rootView;
    public final LinearLayout drawOverlaysLayout;
    public final LinearLayout otherPermissionsLayout;
    /**
     * btnAccessibilityLayout and btnAdminPermission are LinearLayouts like the other groups. The
     * Buttons are the four fields below.
     */
    public final LinearLayout btnAccessibilityLayout;
    public final LinearLayout btnAdminPermission;
    public final LinearLayout usageAccessDataLayout;
    public final Button btnDrawOverlays;
    public final Button btnAccessibilityService;
    public final Button btnAdmin;
    public final Button btnUsageAccessData;

    private ActivitySupportRequestPermissionBinding(View rootView) {
        this.rootView = rootView;
        drawOverlaysLayout = rootView.findViewById(R.id.drawOverlaysLayout);
        otherPermissionsLayout = rootView.findViewById(R.id.otherPermissionsLayout);
        btnAccessibilityLayout = rootView.findViewById(R.id.btnAccessibilityLayout);
        btnAdminPermission = rootView.findViewById(R.id.btnAdminPermission);
        usageAccessDataLayout = rootView.findViewById(R.id.usageAccessDataLayout);
        btnDrawOverlays = rootView.findViewById(R.id.btnDrawOverlays);
        btnAccessibilityService = rootView.findViewById(R.id.btnAccessibilityService);
        btnAdmin = rootView.findViewById(R.id.btnAdmin);
        btnUsageAccessData = rootView.findViewById(R.id.btnUsageAccessData);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySupportRequestPermissionBinding inflate(LayoutInflater inflater) {
        // The layout's root is returned unattached, and getRoot gives it back for display.
        return new ActivitySupportRequestPermissionBinding(inflater.inflate(R.layout.activity_support_request_permission, null, false));
    }
}
