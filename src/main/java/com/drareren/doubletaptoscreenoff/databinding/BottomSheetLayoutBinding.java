/*
 * Binds the bottom sheet's five action rows from a view that is already inflated, unlike the other
 * bindings' inflate. No root is kept, so the caller holds on to the view it passed in.
 */
package com.drareren.doubletaptoscreenoff.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.drareren.doubletaptoscreenoff.R;

/**
 * The view binding of bottom_sheet_layout.xml, cut to the views that the code reads.
 */
public final class BottomSheetLayoutBinding {

    public final LinearLayout btnFeedback;
    public final LinearLayout btnChangeLog;
    public final LinearLayout btnRateApp;
    public final LinearLayout btnMoreApp;
    public final LinearLayout btnShareApp;

    private BottomSheetLayoutBinding(View rootView) {
        // The field is btnFeedback while the id is R.id.btnFeedBack, the same id
        // SupportButtonClickListener switches on.
        btnFeedback = rootView.findViewById(R.id.btnFeedBack);
        btnChangeLog = rootView.findViewById(R.id.btnChangeLog);
        btnRateApp = rootView.findViewById(R.id.btnRateApp);
        btnMoreApp = rootView.findViewById(R.id.btnMoreApp);
        btnShareApp = rootView.findViewById(R.id.btnShareApp);
    }

    public static BottomSheetLayoutBinding bind(View rootView) {
        return new BottomSheetLayoutBinding(rootView);
    }
}
