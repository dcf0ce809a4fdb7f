/*
 * Loads a native ad into the hosting Activity's UnifiedNativeAdView after deciding whether the ad
 * request should be personalized. updateConsentStatus() is the entry point: it asks
 * ConsentInformation for the user's status and may show a ConsentForm. Each outcome sets the
 * shared personalizedAds flag and then calls dispatchAdsType(), which for the native type builds
 * an AdLoader. buildAdRequest() reads that flag, so it must be set before dispatching. setAdsId()
 * must run before any load, because the AdLoader builder reads adsId as its ad unit id.
 */
package com.drareren.doubletaptoscreenoff.helper

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.drareren.doubletaptoscreenoff.R

import java.net.MalformedURLException
import java.net.URL

class AdsManager(private val context: Context) {

    /**
     * Holds the ad currently bound to the view. Only populateNativeAdView() replaces it, and it
     * destroys the previous ad first.
     */
    var nativeAd: UnifiedNativeAd? = null
        private set
    private var adView: UnifiedNativeAdView? = null
    /**
     * Starts as true, but every consent branch overwrites it before calling dispatchAdsType().
     * buildAdRequest() therefore sees the latest decision.
     */
    private var personalizedAds = true

    /**
     * Kept as a field so the listener's onConsentFormLoaded() can reach the form built in
     * showConsentForm().
     */
    private var consentForm: ConsentForm? = null

    /**
     * Stays empty until setAdsId() runs. It is passed as the ad unit id to AdLoader.Builder.
     */
    private var adsId = ""

    fun setAdsId(adsId: String, isTestVersion: Boolean = false) {
        this.adsId = adsId
    }

    enum class AdsType {
        BANNER_ADS, INTERSTITIAL, BOTH, NATIVE_BANNER_ADS
    }

    /**
     * Reveals the ad view only after an ad has loaded. If loading fails, the view keeps whatever
     * visibility the layout gave it.
     */
    class AdLoadListener(private val adView: UnifiedNativeAdView) : AdListener() {

        override fun onAdLoaded() {
            adView.visibility = View.VISIBLE
            super.onAdLoaded()
        }

        override fun onAdFailedToLoad(errorCode: Int) {

        }
    }

    private fun loadNativeAd() {

        // The cast throws ClassCastException when the context is not an Activity, so native ads
        // need an Activity-backed manager.
        val adView = (context as Activity).findViewById<UnifiedNativeAdView>(R.id.unifiedNativeAdView)

        val builder = AdLoader.Builder(context, adsId)

        // The same view is used twice: populateNativeAdView() fills it with the loaded ad, and
        // AdLoadListener makes it visible.
        builder.forUnifiedNativeAd { unifiedNativeAd -> populateNativeAdView(unifiedNativeAd, adView) }
                .withAdListener(AdLoadListener(adView))
                .build()
                .loadAd(buildAdRequest())
    }

    /**
     * BOTH runs the banner step and then the interstitial step, in that order. NATIVE_BANNER_ADS
     * starts an asynchronous native load.
     */
    fun dispatchAdsType(type: AdsType) {
        when (type) {
            AdsType.BANNER_ADS -> showBannerAd()
            AdsType.INTERSTITIAL -> showInterstitialAd()
            AdsType.NATIVE_BANNER_ADS -> loadNativeAd()
            AdsType.BOTH -> {
                showBannerAd()
                showInterstitialAd()
            }
        }
    }

    private fun showBannerAd() {
    }

    private fun showInterstitialAd() {
    }

    /**
     * Binds the ad's assets to the view's child views and then attaches the ad. Any exception
     * thrown here is caught and dropped, so a failed bind does not crash the caller.
     */
    private fun populateNativeAdView(unifiedNativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        try {
            //Destroy old native ad before show new native ad
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            this.adView = adView

            // Registers the asset views with the ad view. The lines below reach them through its
            // getters, so this must happen first.
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

            (adView.headlineView as TextView).text = unifiedNativeAd.headline

            // A missing icon uses GONE, which frees its layout space. A missing advertiser or call
            // to action uses INVISIBLE, which keeps the layout's spacing.
            if (unifiedNativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }

            if (unifiedNativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            if (unifiedNativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as AppCompatButton).text = unifiedNativeAd.callToAction
            }

            // Assign native ad object to the native view.
            adView.nativeAd = unifiedNativeAd
        } catch (ex: Exception) {
        }

    }

    private fun newRequestBuilder(): AdRequest.Builder {
        return AdRequest.Builder()
    }

    private fun buildAdRequest(): AdRequest {
        // For example, after a NON_PERSONALIZED consent the flag is false, and the request carries
        // the npa bundle described below.
        return if (personalizedAds) {
            buildPersonalizedRequest()
        } else {
            buildNonPersonalizedRequest()
        }
    }

    private fun buildNonPersonalizedRequest(): AdRequest {
        val extras = Bundle()
        // The "npa" extra set to "1" tells AdMob to serve non-personalized ads. It is attached
        // through the AdMobAdapter network extras.
        extras.putString("npa", "1")
        return newRequestBuilder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    private fun buildPersonalizedRequest(): AdRequest {
        return newRequestBuilder().build()
    }

    // Create consent form
    private fun showConsentForm(type: AdsType) {
        // Builds a consent form that offers both personalized and non-personalized choices and
        // loads it asynchronously. The form is shown from onConsentFormLoaded(). If the URL fails
        // to parse, the method returns before building anything, so no dispatch happens on that
        // path.
        val privacyUrl: URL
        try {
            privacyUrl = URL("https://app.example/privacy-policy/")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return
        }

        val consentFormBuilder = ConsentForm.Builder(context, privacyUrl)

        consentFormBuilder.withListener(object : ConsentFormListener() {
            // Saves the chosen status back into ConsentInformation and maps it to personalizedAds
            // before dispatching. A null status leaves the flag unchanged and dispatches nothing.
            // On UNKNOWN, a request located in or possibly in the EEA yields false, and one
            // outside it yields true.
            override fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {
                val consentInformation = ConsentInformation.getInstance(context)
                consentInformation.setConsentStatus(consentStatus)
                if (consentStatus != null)
                    when (consentStatus) {
                        ConsentStatus.PERSONALIZED -> {
                            personalizedAds = true
                            dispatchAdsType(type)
                        }
                        ConsentStatus.NON_PERSONALIZED -> {
                            personalizedAds = false
                            dispatchAdsType(type)
                        }
                        ConsentStatus.UNKNOWN -> {
                            val consentInfo = ConsentInformation.getInstance(context)
                            // On UNKNOWN this uses the negation of the same
                            // isRequestLocationInEeaOrUnknown check that decides whether the form
                            // is shown in updateConsentStatus().
                            personalizedAds = !consentInfo.isRequestLocationInEeaOrUnknown
                            dispatchAdsType(type)
                        }
                    }
            }

            // If the form fails to load or show, the code falls back to non-personalized ads so
            // that an ad is still requested.
            override fun onConsentFormError(errorDescription: String?) {
                personalizedAds = false
                dispatchAdsType(type)
            }

            override fun onConsentFormLoaded() {
                // Shows the form only if the field was set. Any exception thrown by show() is
                // swallowed.
                if (consentForm != null) {
                    try {
                        consentForm!!.show()
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onConsentFormOpened() {
            }
        })

        consentFormBuilder.withPersonalizedAdsOption()
        consentFormBuilder.withNonPersonalizedAdsOption()

        // Consent form created
        consentForm = consentFormBuilder.build()
        // The form is kept in a field so the listener's onConsentFormLoaded() callback can reach it
        // once loading finishes.
        consentForm!!.load()
    }

    // Init consent status
    fun updateConsentStatus(type: AdsType) {
        // requestConsentInfoUpdate() answers through the listener. Each branch dispatches once,
        // except the consent-form branch, which hands dispatching to the form's listener.
        val consentInformation = ConsentInformation.getInstance(context)
        val publisherIdArr = arrayOf("pub-0000000000000000")

        consentInformation.requestConsentInfoUpdate(publisherIdArr, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                // User's consent status successfully updated.
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED -> {
                        personalizedAds = true
                        dispatchAdsType(type)
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        personalizedAds = false
                        dispatchAdsType(type)
                    }
                    ConsentStatus.UNKNOWN -> {
                        val consentInfo = ConsentInformation.getInstance(context)
                        // On UNKNOWN, the form is shown only when isRequestLocationInEeaOrUnknown
                        // is true. Otherwise personalized ads are requested directly.
                        if (consentInfo.isRequestLocationInEeaOrUnknown) {
                            // If building the form throws Resources.NotFoundException, the code
                            // falls back to non-personalized ads.
                            try {
                                showConsentForm(type)
                            } catch (e: Resources.NotFoundException) {
                                personalizedAds = false
                                dispatchAdsType(type)
                            }

                        } else {
                            personalizedAds = true
                            dispatchAdsType(type)
                        }
                    }
                }
            }

            // If the status cannot be fetched, the code requests non-personalized ads rather than
            // loading nothing.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                // User's consent status failed to update.
                personalizedAds = false
                dispatchAdsType(type)
            }
        })
    }

    companion object {
        /**
         * Returns true only when an active network exists and reports itself connected. No active
         * network, or any exception, gives false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            var connected = false
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    connected = networkInfo.isConnected
                }
            } catch (error: Exception) {

            }

            return connected
        }
    }
}
