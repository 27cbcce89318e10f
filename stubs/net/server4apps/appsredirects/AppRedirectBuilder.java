// Stand-in for net.server4apps.appsredirects (the maker's app-redirect server, not served here): shows nothing.
package net.server4apps.appsredirects;

import android.app.Activity;
import android.util.Log;

public final class AppRedirectBuilder {
    private AppRedirectBuilder() {}

    public static void showAppRedirectDialog(Activity activity) {
        Log.d("AppRedirectBuilder", "stand-in: no redirect dialog");
    }
}
