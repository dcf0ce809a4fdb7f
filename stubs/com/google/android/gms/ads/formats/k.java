// Stand-in for the mobile-ads SDK's native ad base class (shrunk name), which is not served here.
package com.google.android.gms.ads.formats;

public abstract class k {

    /** destroy */
    public abstract void a();
}
