// Stand-in: the shrunk name of material's BottomSheetDialog, handing on to the real one.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class a extends BottomSheetDialog {

    public a(Context context) {
        super(context);
    }
}
