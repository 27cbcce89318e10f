// Stand-in for Google Mobile Ads (not served here): AdRequest and its builder.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        /**
         * Extras are dropped; the SDK's builder keeps them for the adapter.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
