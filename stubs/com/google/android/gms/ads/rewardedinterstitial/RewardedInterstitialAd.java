// Stand-in for Google Mobile Ads (not served here): RewardedInterstitialAd; load answers later with no
// fill (or this ad when MobileAds.fill); show reports shown, then the reward and the dismissal.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

public final class RewardedInterstitialAd extends StandIn.FullScreenAd {
    private RewardedInterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandIn.load(callback, new RewardedInterstitialAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) { present(listener); }
}
