// Stand-in for the Unity Ads SDK (not served here): a banner load error.
package com.unity3d.services.banners;

public class BannerErrorInfo {

    /**
     * Only the message; the SDK's also has errorCode.
     */
    public final String errorMessage;

    BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
