// Stand-in for Google Mobile Ads (not served here): AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width, height;

    public AdSize(int width, int height) { this.width = width; this.height = height; }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed height 50; the SDK derives the height from the screen.
        return new AdSize(width, 50);
    }
}
