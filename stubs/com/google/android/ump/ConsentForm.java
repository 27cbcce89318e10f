// Stand-in for Google's UMP consent SDK (not served here): ConsentForm; show() records the consent as
// obtained and dismisses at once.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }

    ConsentForm() {}

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.prefs(activity).edit().putBoolean(ConsentInformation.OBTAINED, true).apply();
        if (listener != null) listener.onConsentFormDismissed(null);
    }
}
