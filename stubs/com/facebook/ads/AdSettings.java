// Stand-in for the Facebook Audience Network SDK (not served here): its ad settings.
package com.facebook.ads;

public class AdSettings {

    public static void setMixedAudience(boolean mixedAudience) {
    }
}
