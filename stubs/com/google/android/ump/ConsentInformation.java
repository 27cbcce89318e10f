// Stand-in for Google's UMP consent SDK (not served here): ConsentInformation. The update succeeds
// later on the main looper; no form and NOT_REQUIRED unless UserMessagingPlatform.formAvailable, then
// REQUIRED until a form has been shown (kept in SharedPreferences "ump_stand_in", "consent_obtained").
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static final class ConsentStatus {
        public static final int NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
        private ConsentStatus() {}
    }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }
    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    static final String OBTAINED = "consent_obtained";
    private final Context context;

    ConsentInformation(Context context) { this.context = context.getApplicationContext(); }

    static SharedPreferences prefs(Context context) { return context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE); }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() { return UserMessagingPlatform.formAvailable; }

    public int getConsentStatus() {
        if (!UserMessagingPlatform.formAvailable) return ConsentStatus.NOT_REQUIRED;
        return prefs(context).getBoolean(OBTAINED, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }
}
