// Stand-in for Google Mobile Ads (not served here): NativeAdView, a real FrameLayout that keeps the
// asset views a renderer registers.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, callToActionView, bodyView, iconView, starRatingView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { headlineView = v; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public void setBodyView(View v) { bodyView = v; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    /**
     * This stub only stores the ad, whereas Google's NativeAdView also registers it with the asset
     * views to track impressions and clicks.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
