/*
 * Holds the target FrameLayout, inflater, layout id and callback given at construction. Each
 * subclass's renderAd draws its own ad type with them and can report a failed render through the
 * callback.
 */
package com.cyletec.framework.ads.nativead.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Renders a loaded native ad into a FrameLayout, using the given ad layout
 */
public abstract class NativeAdRenderer {

    protected FrameLayout frameLayout;
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected int adLayoutResourceId;
    protected NativeAdRendererCallback callback;

    public NativeAdRenderer(FrameLayout frameLayout, Context context, LayoutInflater layoutInflater,
                            int adLayoutResourceId, NativeAdRendererCallback callback) {
        this.frameLayout = frameLayout;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.adLayoutResourceId = adLayoutResourceId;
        this.callback = callback;
    }

    /**
     * The loader-and-renderer classes check for a failure report right after this returns.
     */
    public abstract void renderAd();
}
