// Stand-in for the mobile-ads SDK's AdMobAdapter, which is not served here: only its class is used,
// as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
