// Stand-in for Google Mobile Ads (not served here): the banner AdView, a real FrameLayout that shows
// nothing; loadAd answers later with no fill (or loaded when MobileAds.fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        StandIn.answer(() -> { if (adListener != null) adListener.onAdLoaded(); },
                e -> { if (adListener != null) adListener.onAdFailedToLoad(e); });
    }

    public void resume() {}
    public void pause() {}
    public void destroy() { adListener = null; }
}
