/*
 * Reads the system accessibility settings to decide whether this app's accessibility service is
 * on, packing the outcome into an AccessibilityInfo. The global switch is read first. Only when it
 * is 1 is the colon-separated list of enabled services scanned for this package's service. A
 * missing global setting yields status 0 with the exception flag set.
 */
package com.drareren.doubletaptoscreenoff.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.drareren.doubletaptoscreenoff.service.DoubleTapAccessibilityService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccessibilityUtilsKt {


    public static final AccessibilityInfo checkAccessibilitySettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$checkAccessibilitySettings");
        AccessibilityInfo accessibilityInfo = new AccessibilityInfo(0, false, 3, null);
        // Built as package/fully.qualified.ClassName, the form entries take in the
        // enabled-services list.
        String expectedService = context.getPackageName() + "/" + DoubleTapAccessibilityService.class.getCanonicalName();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            accessibilityInfo.setAccessibilityEnabled(Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED));
        } catch (Settings.SettingNotFoundException e) {
            accessibilityInfo.setAccessibilityEnabled(0);
            accessibilityInfo.setHasException(true);
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Any other status, including 0 after a failed read, skips the scan and is returned as is.
        if (accessibilityInfo.getAccessibilityEnabled() == 1) {
            final String settingValue = Settings.Secure.getString(
                    context.getApplicationContext()
                            .getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            // A null list leaves the status at 1, so isEnabled stays false.
            if (settingValue != null) {
                // Look for this app's service among the enabled accessibility services
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    // Case-insensitive compare, so an entry differing only in letter case still
                    // counts.
                    if (StringsKt.equals(accessibilityService, expectedService, true)) {
                        // 2 marks a match and is the only value isEnabled accepts; with no match
                        // the status stays 1.
                        accessibilityInfo.setAccessibilityEnabled(2);
                        accessibilityInfo.setHasException(false);
                        break;
                    }
                }

            }
        }
        return accessibilityInfo;
    }
}
