// Stand-in for the mobile-ads SDK's initialisation status (shrunk name), which is not served here.
package com.google.android.gms.ads.v;

public class b {
}
