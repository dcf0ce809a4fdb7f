// Stand-in for the consent library's ConsentInformation, which is not served here. There is no
// consent server: an update reports failure, and the user's location stays unknown.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // This stub never calls onConsentInfoUpdated, whereas the real library asks its server and
        // reports the status it gets back.
        listener.onFailedToUpdateConsentInfo("No consent server is reachable");
    }

    public void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }

    /** No server has told the location, so it is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
