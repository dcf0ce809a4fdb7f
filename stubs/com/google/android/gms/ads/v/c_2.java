// Stand-in for the mobile-ads SDK's initialisation listener (shrunk name), which is not served here.
package com.google.android.gms.ads.v;

public interface c_2 {

    /** onInitializationComplete */
    void a(b status);
}
