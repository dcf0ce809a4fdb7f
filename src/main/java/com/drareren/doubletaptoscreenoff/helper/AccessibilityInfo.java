/*
 * Mutable holder for the result of an accessibility lookup: a raw status code and a flag for a
 * failed settings read. Equality, hash and text form use both fields, so results compare by value.
 * isEnabled is true only when the code is 2 and no exception is flagged; the shared helper writes
 * 2 once this app's service is found among the enabled ones.
 */
package com.drareren.doubletaptoscreenoff.helper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccessibilityInfo {

    private int accessibilityEnabled;
    private boolean hasException;

    public AccessibilityInfo() {
        // Mask 3 sets both default bits, giving status 0 and no exception.
        this(0, false, 3, null);
    }

    public AccessibilityInfo(int accessibilityEnabled, boolean hasException) {
        this.accessibilityEnabled = accessibilityEnabled;
        this.hasException = hasException;
    }

    // Arguments whose bit is set in mask fall back to their defaults
    public AccessibilityInfo(int accessibilityEnabled, boolean hasException, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : accessibilityEnabled, (mask & 2) != 0 ? false : hasException);
    }

    public final int getAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    public final void setAccessibilityEnabled(int accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
    }

    public final boolean isHasException() {
        return hasException;
    }

    public final void setHasException(boolean hasException) {
        this.hasException = hasException;
    }

    public final boolean isEnabled() {
        // Status 1, the global switch alone being on, is not enough; the lookup must have raised
        // it to 2.
        return accessibilityEnabled == 2 && !hasException;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccessibilityInfo)) {
            return false;
        }
        AccessibilityInfo other = (AccessibilityInfo) o;
        return accessibilityEnabled == other.accessibilityEnabled && hasException == other.hasException;
    }

    @Override
    public int hashCode() {
        // Example: status 2 with the flag set hashes to 2*31+1 = 63.
        return accessibilityEnabled * 31 + (hasException ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AccessibilityInfo(accessibilityEnabled=" + accessibilityEnabled + ", isHasException=" + hasException + ")";
    }
}
