/*
 * Binding for the device-admin dialog layout. inflate builds the view tree with no parent, and the
 * constructor looks up the cancel and activate buttons once. getRoot returns that tree for the
 * caller to show.
 */
package com.drareren.doubletaptoscreenoff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.drareren.doubletaptoscreenoff.R;

/**
 * The view binding of activity_device_admin_dialog.xml, cut to the views that the code reads.
 */
public final class ActivityDeviceAdminDialogBinding {

    private final View rootView;
    public final Button btnCancel;
    public final Button btnActivate;

    private ActivityDeviceAdminDialogBinding(View rootView) {
        this.rootView = rootView;
        // findViewById yields null if the layout lacks this id, and the final field then stays
        // null.
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnActivate = rootView.findViewById(R.id.btnActivate);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityDeviceAdminDialogBinding inflate(LayoutInflater inflater) {
        return new ActivityDeviceAdminDialogBinding(inflater.inflate(R.layout.activity_device_admin_dialog, null, false));
    }
}
