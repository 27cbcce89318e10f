// Stand-in for the Facebook Audience Network SDK (not served here): an interstitial. Its load
// answers later (see AudienceNetworkAds); show() reports displayed, then (posted) dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answer(this, () -> listener);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        AudienceNetworkAds.post(() -> listener.onInterstitialDismissed(this));
    }
}
