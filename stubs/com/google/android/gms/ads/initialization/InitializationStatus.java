// Stand-in for the mobile-ads SDK's InitializationStatus, which is not served here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
