package com.drareren.doubletaptoscreenoff.helper;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtilsKt {

    /**
     * Bit 1 of i resets str to null. Bit 2 resets duration to 0, which is Toast.LENGTH_SHORT.
     */
    public static void showToast$default(Context context, String str, int duration, int i, Object obj) {
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            duration = 0;
        }
        showToast(context, str, duration);
    }

    public static final void showToast(Context context, String message, int duration) {
        Intrinsics.checkNotNullParameter(context, "$this$toast");
        Toast.makeText(context, message, duration).show();
    }
}
