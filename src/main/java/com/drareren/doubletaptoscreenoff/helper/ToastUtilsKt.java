/*
 * Shows a toast for a context, with a second entry point that fills in default text or duration
 * from a bit mask.
 */
package com.drareren.doubletaptoscreenoff.helper;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtilsKt {

    /**
     * Bit 1 of mask resets str to null. Bit 2 resets duration to Toast.LENGTH_SHORT.
     */
    public static void showToast$default(Context context, String str, int duration, int mask, Object marker) {
        if ((mask & 1) != 0) {
            str = null;
        }
        if ((mask & 2) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        // Example: mask 2 with duration 0 shows the given text for LENGTH_SHORT; mask 1 passes
        // null as the text.
        showToast(context, str, duration);
    }

    public static final void showToast(Context context, String message, int duration) {
        Intrinsics.checkNotNullParameter(context, "$this$toast");
        Toast.makeText(context, message, duration).show();
    }
}
