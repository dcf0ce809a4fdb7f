/*
 * Stateless singleton answering device questions: platform level, the accessibility lookup's
 * exception flag, and whether the maker is one of two brands.
 */
package com.drareren.doubletaptoscreenoff.helper;

import android.os.Build;

import com.drareren.doubletaptoscreenoff.MyApplication;

import kotlin.text.StringsKt;

public final class DeviceInfo {

    public static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {

    }

    public final boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public final boolean useDoubleTapService() {
        // Runs the whole settings lookup on each call with the application context; true only when
        // reading the global accessibility switch threw.
        return AccessibilityUtilsKt.checkAccessibilitySettings(MyApplication.Companion.getAppContext()).isHasException();
    }

    public final boolean requiresAccessibilityService() {
        final String manufacturer = Build.MANUFACTURER;
        // Case-insensitive, so Xiaomi or OPPO also match.
        return StringsKt.equals(manufacturer, "xiaomi", true) ||
                StringsKt.equals(manufacturer, "oppo", true);
    }
}
