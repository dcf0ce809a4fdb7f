// Stand-in for the consent library's ConsentFormListener, which is not served here.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** onConsentFormLoaded */
    public void c() {
    }

    /** onConsentFormOpened */
    public void d() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
