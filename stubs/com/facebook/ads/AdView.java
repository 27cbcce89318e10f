// Stand-in for the Facebook Audience Network SDK (not served here): the banner view, a real
// FrameLayout that shows nothing. Its load answers later (see AudienceNetworkAds), unless destroyed.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answer(this, () -> listener);
    }

    public void destroy() {
        listener = null;
    }
}
