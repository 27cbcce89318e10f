// Stand-in for the Facebook Audience Network SDK (not served here): its entry point, and the
// switch that decides how every Facebook ad load answers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AudienceNetworkAds {

    /** Test switch: false (the default) makes every load answer no fill; true makes it fill. */
    public static boolean fill;

    public static void initialize(Context context) {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a load later: loaded if fill was on at the call, else no fill; none once the listener is gone. */
    static void answer(Ad ad, Supplier<AdListener> listener) {
        boolean filled = fill;
        post(() -> {
            AdListener l = listener.get();
            if (l == null) {
                return;
            }
            if (filled) {
                l.onAdLoaded(ad);
            } else {
                l.onError(ad, new AdError("No fill"));
            }
        });
    }
}
