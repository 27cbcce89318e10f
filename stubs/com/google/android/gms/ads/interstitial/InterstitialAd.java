// Stand-in for Google Mobile Ads (not served here): InterstitialAd; load answers later with no fill
// (or this ad when MobileAds.fill); show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

public final class InterstitialAd extends StandIn.FullScreenAd {
    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIn.load(callback, new InterstitialAd());
    }

    public void show(Activity activity) { present(null); }
}
