// Stand-in for Google's UMP consent SDK (not served here): UserMessagingPlatform. Test switch:
// UserMessagingPlatform.formAvailable (default false) makes a consent form available.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** Test switch: when true a consent form is available and the status is REQUIRED until it is shown. */
    public static boolean formAvailable = false;

    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm form); }
    public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError error); }

    public static ConsentInformation getConsentInformation(Context context) { return new ConsentInformation(context); }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        // Answers from the switch; the SDK downloads the form.
        boolean available = formAvailable;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) success.onConsentFormLoadSuccess(new ConsentForm());
            else failure.onConsentFormLoadFailure(new FormError("No available form."));
        });
    }
}
