/*
 * Renders a Facebook native ad into a host FrameLayout supplied through the parent class. The
 * public renderAd checks that the container and the ad exist, then the private overload does the
 * work. It inflates a NativeAdLayout wrapper and nests the caller's ad layout inside it. It hides
 * AdMob-only views, fills the text views from the ad and registers the container for clicks. Every
 * failure path reports through callback.onNativeAdFailedToRender when a callback is set.
 */
package com.cyletec.framework.ads.nativead.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.cyletec.tarotgratis.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdRenderer extends NativeAdRenderer {
    public static final int LOAD_MAX = 3;
    /**
     * Facebook native ad
     */
    private NativeAd facebookNativeAd;


    /**
     * The container, inflater, layout id and callback are stored by the parent class; only the ad
     * is kept here.
     */
    public FacebookNativeAdRenderer(NativeAd facebookNativeAd, FrameLayout frameLayout, Context context, LayoutInflater layoutInflater, int adLayoutResourceId, NativeAdRendererCallback callback) {
        super(frameLayout, context, layoutInflater, adLayoutResourceId, callback);
        this.facebookNativeAd = facebookNativeAd;

    }

    @Override
    public void renderAd() {
        if (frameLayout == null || facebookNativeAd == null) {
            if (callback != null) {
                callback.onNativeAdFailedToRender();
            }
            return;
        }
        renderAd(facebookNativeAd);
    }

    private void renderAd(NativeAd facebookNativeAd) {
        try {
            if (facebookNativeAd != null) {
                // Drops any earlier view registration of this ad before it is registered again
                // against the freshly inflated views below.
                facebookNativeAd.unregisterView();
            }

            // Inflated without a parent and then added as the container's only child, replacing
            // whatever it showed before.
            NativeAdLayout adWrapper = (NativeAdLayout) layoutInflater.inflate(R.layout.facebook_ad_wrapper, null);
            frameLayout.removeAllViews();
            frameLayout.addView(adWrapper);
            // The container is passed only for layout params; the cast requires the layout's root
            // to be a LinearLayout, otherwise the ClassCastException falls to the outer catch.
            LinearLayout adLayout = (LinearLayout) layoutInflater.inflate(adLayoutResourceId, frameLayout, false);
            adWrapper.removeAllViews();
            adWrapper.addView(adLayout);

            if (adLayout == null || facebookNativeAd == null) {
                if (callback != null) {
                    callback.onNativeAdFailedToRender();
                }
                return;
            }

            TextView titleText = adLayout.findViewById(R.id.native_ad_title);
            TextView bodyText = adLayout.findViewById(R.id.native_ad_body);
            Button ctaButton = adLayout.findViewById(R.id.native_ad_call_to_action);
            MediaView mediaView = adLayout.findViewById(R.id.native_fb_media_view);
            // Errors while hiding are only logged, so rendering still goes on.
            try {
                // Hide admob ad elements in case when they are present
                View view = adLayout.findViewById(R.id.native_admob_media_view);
                RatingBar ratingBar = adLayout.findViewById(R.id.native_rating_bar);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (ratingBar != null) {
                    // INVISIBLE keeps the rating bar's space in the layout, whereas the AdMob
                    // media view is removed from it with GONE.
                    ratingBar.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (titleText != null) {
                // The title view shows the advertiser name.
                titleText.setText(facebookNativeAd.getAdvertiserName());
            }

            if (bodyText != null) {
                bodyText.setText(facebookNativeAd.getAdBodyText());
            }

            if (ctaButton != null) {
                ctaButton.setText(facebookNativeAd.getAdCallToAction());
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleText);
            clickableViews.add(ctaButton);
            // The whole container becomes the ad view, with only the title and button as click
            // targets.
            facebookNativeAd.registerViewForInteraction(frameLayout, mediaView, clickableViews);


        } catch (Exception e) {
            // Clears the container so no partly built ad stays on screen.
            e.printStackTrace();
            // If ViewGroup is not in correct format
            frameLayout.removeAllViews();
            // Notify responsible object that ad is not rendered because of some errors
            if (callback != null) {
                callback.onNativeAdFailedToRender();
            }
        }
    }
}
