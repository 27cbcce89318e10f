/*
 * Lets a renderer tell its owner that an ad couldn't be rendered.
 */
package com.cyletec.framework.ads.nativead.renderers;

public interface NativeAdRendererCallback {
    void onNativeAdFailedToRender();
}
