// Stand-in for the mobile-ads SDK's UnifiedNativeAd, which is not served here: an ad that a test
// builds with its assets and queues with AdLoader.queueAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {

    private final String headline;
    private final String advertiser;
    private final String callToAction;
    private final Image icon;
    private boolean destroyed;

    public UnifiedNativeAd(String headline, String advertiser, String callToAction, Drawable icon) {
        this.headline = headline;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static final class Image {

        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void destroy() {
        // This only records the call, where the real SDK frees the ad's resources; isDestroyed
        // exists only in this stub.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
