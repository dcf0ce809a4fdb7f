// Stand-in for the mobile-ads SDK's UnifiedNativeAd, which is not served here: an ad that a test
// builds with its assets and queues with AdLoader.queueAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd extends k {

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

        /** getDrawable */
        public Drawable a() {
            return drawable;
        }
    }

    /** getHeadline */
    public String e() {
        return headline;
    }

    /** getIcon */
    public Image f() {
        return icon;
    }

    /** getAdvertiser */
    public String b() {
        return advertiser;
    }

    /** getCallToAction */
    public String d() {
        return callToAction;
    }

    @Override
    public void a() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
