// Stand-in for the Facebook Audience Network SDK (not served here): a native ad. Its load
// answers later (see AudienceNetworkAds); its texts are fixed.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answer(this, () -> listener);
    }

    public String getAdvertiserName() {
        return "Sponsored";
    }

    public String getAdBodyText() {
        return placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
