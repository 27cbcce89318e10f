// Stand-in for Google Mobile Ads (not served here): RequestConfiguration, kept by MobileAds.
package com.google.android.gms.ads;

import java.util.List;

/**
 * No getters, unlike the SDK's class.
 */
public final class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

    public static final class Builder {
        private List<String> testDeviceIds;

        public Builder setTestDeviceIds(List<String> ids) { testDeviceIds = ids; return this; }
        public RequestConfiguration build() { return new RequestConfiguration(testDeviceIds); }
    }
}
