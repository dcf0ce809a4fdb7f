// Stand-in for the mobile-ads SDK's AdLoader, which is not served here. There is no ad server: a
// load reports no fill to the AdListener, unless a test's own call queued an ad with queueAd, which
// then goes to the load callback.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public final class AdLoader {

    private static final Queue<UnifiedNativeAd> queuedAds = new ArrayDeque<>();

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    /** Only a test calls this: the next load answers with the ad. */
    public static void queueAd(UnifiedNativeAd ad) {
        queuedAds.add(ad);
    }

    public void loadAd(AdRequest request) {
        // In the real SDK the callbacks come later and asynchronously; here they run inside loadAd
        // before it returns, and every loader shares this static queue.
        UnifiedNativeAd ad = queuedAds.poll();
        if (ad == null) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
            return;
        }
        loadedListener.onUnifiedNativeAdLoaded(ad);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public static final class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
