// Stand-in for Google Mobile Ads (not served here): RewardedAd; load answers later with no fill
// (or this ad when MobileAds.fill); show reports shown, then the reward and the dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

public final class RewardedAd extends StandIn.FullScreenAd {
    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandIn.load(callback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) { present(listener); }
}
