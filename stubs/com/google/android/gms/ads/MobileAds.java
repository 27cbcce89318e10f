// Stand-in for Google Mobile Ads (not served here): MobileAds. Test switch: MobileAds.fill (default
// false) makes AdMob loads report loaded instead of no fill.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Test switch: when true, every AdMob load fills. */
    public static boolean fill = false;
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {}

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
    }
}
