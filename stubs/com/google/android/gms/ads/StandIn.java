// Stand-in for Google Mobile Ads (not served here): plumbing shared by the stand-ins, not an SDK class.
// Loads answer later on the main looper, with no fill unless MobileAds.fill; full-screen ads report
// shown, then (posted) the reward and the dismissal.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.rewarded.RewardItem;
import java.util.function.Consumer;

public final class StandIn {
    private StandIn() {}

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    /** Answers a load later: loaded when MobileAds.fill was on at the call, else a no-fill LoadAdError. */
    public static void answer(Runnable loaded, Consumer<LoadAdError> failed) {
        boolean fill = MobileAds.fill;
        post(() -> { if (fill) loaded.run(); else failed.accept(new LoadAdError(3, "No fill.")); });
    }

    public static <T> void load(AdLoadCallback<T> callback, T ad) {
        answer(() -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    /** Base of the full-screen ads (Kotlin reads and assigns fullScreenContentCallback). */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;

        public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }

        protected void present(OnUserEarnedRewardListener rewardListener) {
            FullScreenContentCallback c = callback;
            if (c != null) c.onAdShowedFullScreenContent();
            post(() -> {
                if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
                if (c != null) c.onAdDismissedFullScreenContent();
            });
        }
    }
}
