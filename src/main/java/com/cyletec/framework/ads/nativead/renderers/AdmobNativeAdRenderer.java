/*
 * Renders an AdMob native ad into a host FrameLayout that the base renderer supplies. renderAd
 * checks that both a host and an ad exist, inflates the R.layout.ad_unified NativeAdView and hands
 * it to displayUnifiedNativeAd. That method inflates the caller's layout inside the view, fills
 * whichever known asset views that layout contains and registers the ad. The host's content is
 * replaced only when filling succeeds. A missing host or ad, or an exception while filling, is
 * reported through onNativeAdFailedToRender when a callback is set.
 */
package com.cyletec.framework.ads.nativead.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cyletec.tarotgratis.R;

public class AdmobNativeAdRenderer extends NativeAdRenderer {

    /**
     * Admob native Ad
     */
    private NativeAd unifiedNativeAd;

    /**
     * Only stores the ad; nothing is inflated until renderAd is called. The other arguments go to
     * the base renderer in its own parameter order, with frameLayout first.
     */
    public AdmobNativeAdRenderer(NativeAd unifiedNativeAd, Context context, FrameLayout frameLayout, LayoutInflater layoutInflater, int adLayoutResourceId, NativeAdRendererCallback callback) {
        super(frameLayout, context, layoutInflater, adLayoutResourceId, callback);
        this.unifiedNativeAd = unifiedNativeAd;
    }

    @Override
    public void renderAd() {
        // Both the host and the ad are required. If either is null, no view is built and the
        // failure callback fires instead, when one is set.
        if (frameLayout != null && unifiedNativeAd != null) {
            NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.ad_unified, null);
            // The host keeps its previous content unless filling succeeds. On failure,
            // displayUnifiedNativeAd has already cleared the host and notified the callback, so
            // nothing more is needed here.
            if (displayUnifiedNativeAd(adView, unifiedNativeAd)) {
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        } else if (callback != null) {
            callback.onNativeAdFailedToRender();
        }
    }

    private boolean displayUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
        try {
            // The caller's layout supplies the actual asset views. Each lookup below searches the
            // whole NativeAdView, so any asset id that this layout lacks is simply skipped.
            ViewGroup adContainer = (ViewGroup) layoutInflater.inflate(adLayoutResourceId, null);
            adView.addView(adContainer);

            TextView titleTextView = adView.findViewById(R.id.native_ad_title);
            if (titleTextView != null) {
                titleTextView.setText(nativeAd.getHeadline());
                adView.setHeadlineView(titleTextView);
            }

            Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
            if (callToAction != null) {
                callToAction.setText(nativeAd.getCallToAction());
                adView.setCallToActionView(callToAction);
            }

            TextView bodyTextView = adView.findViewById(R.id.native_ad_body);
            if (bodyTextView != null) {
                bodyTextView.setText(nativeAd.getBody());
                adView.setBodyView(bodyTextView);
            }

            final ImageView iconImageView = adView.findViewById(R.id.native_ad_icon);
            MediaView mediaView = adView.findViewById(R.id.native_admob_media_view);
            // Show the icon when the ad has one, otherwise fall back to the media view
            if (iconImageView != null) {
                adView.setIconView(iconImageView);
                // An ad without an icon hides the icon slot and registers the media view in its
                // place. An ad with an icon hides the media view and never registers it, so only
                // one of the two is shown.
                if (nativeAd.getIcon() == null) {
                    iconImageView.setVisibility(View.GONE);
                    if (mediaView != null) {
                        mediaView.setVisibility(View.VISIBLE);
                        adView.setMediaView(mediaView);
                    }
                } else {
                    iconImageView.setVisibility(View.VISIBLE);
                    if (mediaView != null) {
                        mediaView.setVisibility(View.GONE);
                    }
                    ((ImageView) adView.getIconView())
                            .setImageDrawable(nativeAd.getIcon().getDrawable());
                }
            } else if (mediaView != null) {
                // When the layout has no icon slot, the media view is used whether or not the ad
                // has an icon.
                mediaView.setVisibility(View.VISIBLE);
                adView.setMediaView(mediaView);
            }

            RatingBar ratingBar = adView.findViewById(R.id.native_rating_bar);
            if (ratingBar != null) {
                adView.setStarRatingView(ratingBar);
                // INVISIBLE rather than GONE keeps the rating bar's space, so the layout does not
                // shift between ads with and without a rating.
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
            }

            // This block is caught on its own so that hiding these optional views cannot abort
            // rendering of an otherwise filled ad.
            try {
                // Hide facebook ad elements in case of admob is loaded
                View fbView = adView.findViewById(R.id.native_fb_media_view);
                if (fbView != null) {
                    fbView.setVisibility(View.GONE);
                }
                fbView = adView.findViewById(R.id.native_fb_ad_icon_view);
                if (fbView != null) {
                    fbView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called last, after every asset view has been assigned, so that the SDK binds the ad
            // to the views set above.
            adView.setNativeAd(nativeAd);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            // If ViewGroup is not in correct format
            frameLayout.removeAllViews();
            // Notify responsible object that ad is not rendered because of some errors
            if (callback != null) {
                callback.onNativeAdFailedToRender();
            }
            // false tells renderAd not to attach the half-filled view to the host.
            return false;
        }
    }
}
