/*
 * Shows consent dialogs and records the user's choices in the private "localPreferences" store and
 * as Firebase Analytics events. showGDPRDialog is the entry point. It goes straight to the
 * callback when consent is already stored or the country check does not require consent; otherwise
 * it shows a web page with OK and cancel buttons. Cancel leads to showGDPRSecondDialog, which
 * offers only two choices: accept, which stores consent and calls the callback, or close the
 * activity. showCookiesDialog is an older, deprecated flow with its own first-run flag and no
 * callback.
 */
package com.cyletec.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyletec.tarotgratis.R;

import java.util.Locale;

public class CookiesDialogHelper {

    /**
     * Event name for button choices and link taps; the bundle's "selected" key names the choice.
     */
    private static final String GDPR_FIREBASE_EVENT = "GDPR_EVENT";
    /**
     * Event name for page load outcomes, logged with a "result" of "success" or "error".
     */
    private static final String GDPR_LOAD_FIREBASE_EVENT = "GDPR_LOAD_EVENT";
    /**
     * Preference flag that is true (also the default when absent) until the user accepts in either
     * GDPR dialog, which writes false.
     */
    private static final String GDPR_KEY = "gdpr_key";

    @Deprecated
    public static void showCookiesDialog(Context context, String url) {
        final SharedPreferences settings = context.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);

        // The dialog appears only on first run and only for countries that CountryHelper counts as
        // European. Only the OK button clears the flag, so leaving through the details button
        // shows the dialog again on the next call.
        boolean isFirstRun = settings.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            if (CountryHelper.isEuropeanCountry(context)) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.cookies)
                        .setMessage(R.string.cookies_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.more_details, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With an empty url, no viewer is opened.
                                if (url.length() > 0) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                settings.edit().putBoolean("isFirstRun", false).apply();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * allowedCountryCodes is passed to CountryHelper.isGDPRCountry. A non-null callback receives
     * onPrivacyPolicyAccepted on every path except while a decision is pending or after closing
     * the app from the second dialog.
     */
    public static void showGDPRDialog(final Activity activity, final String firstDialogUrl, final String secondDialogUrl, String[] allowedCountryCodes, final GDPRDialogCallback gdprDialogCallback) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);


        final SharedPreferences settings = activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);

        // true, which is also the value on a fresh install, means no consent is stored yet;
        // acceptance writes false.
        boolean gdprInfoAccepted = settings.getBoolean(GDPR_KEY, true);
        if (gdprInfoAccepted) {
            if (CountryHelper.isGDPRCountry(activity, allowedCountryCodes)) {

                final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                // Not cancelable, so back or an outside tap cannot close the dialog; the user must
                // pick a button.
                alert.setCancelable(false);

                WebView viewWeb = new WebView(activity);
                // The page receives the device language and the platform as query parameters. For
                // a default language of "es", the loaded address becomes firstDialogUrl +
                // "?lang=es&os=android".
                viewWeb.loadUrl(firstDialogUrl + "?lang=" + Locale.getDefault().getLanguage() + "&os=android");
                WebSettings webSettings = viewWeb.getSettings();
                webSettings.setDefaultFontSize(14);

                viewWeb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);

                        Bundle bundle = new Bundle();
                        bundle.putString("result", "error");
                        firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "error");
                        firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
                    }
                });

                // Links tapped inside the page open in an external viewer through ACTION_VIEW
                // instead of loading in the dialog. Each tap logs a read_privacy_policy choice and
                // a load result of "success".
                viewWeb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Bundle bundle = new Bundle();
                        bundle.putString("selected", "read_privacy_policy");
                        firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                        Bundle bundle2 = new Bundle();
                        bundle2.putString("result", "success");
                        firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle2);

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);

                        // WebView reports errors for subresources as well as the main page, so a
                        // single page load can log several error events.
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "error");
                        firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "error");
                        firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
                    }
                });
                alert.setView(viewWeb);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("selected", "first_accepted");
                        firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                        // Writing false here is what makes later calls skip the dialog and go
                        // straight to the callback.
                        settings.edit().putBoolean(GDPR_KEY, false).apply();
                        if (gdprDialogCallback != null) {
                            gdprDialogCallback.onPrivacyPolicyAccepted();
                        }
                        dialog.dismiss();
                    }
                });
                alert.setNegativeButton(R.string.cancel_gdpr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("selected", "first_canceled");
                        firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                        // AlertDialog buttons dismiss their dialog automatically, so the second
                        // dialog replaces the first rather than stacking on it; consent is not
                        // stored on this path.
                        showGDPRSecondDialog(activity, secondDialogUrl, gdprDialogCallback);
                    }
                });
                alert.show();
            }
            else{
                // Outside the GDPR country set, no dialog is shown and nothing is stored, so the
                // country check runs again on every call.
                if (gdprDialogCallback != null) {
                    gdprDialogCallback.onPrivacyPolicyAccepted();
                }
            }
        }
        else{
            // Consent is already stored, so the flow continues without a dialog.
            if (gdprDialogCallback != null) {
                gdprDialogCallback.onPrivacyPolicyAccepted();
            }
        }
    }

    /**
     * This method shows the second page unconditionally; only showGDPRDialog checks the stored
     * flag and the country.
     */
    public static void showGDPRSecondDialog(final Activity activity, String url, final GDPRDialogCallback gdprDialogCallback) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);


        final SharedPreferences settings = activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setCancelable(false);

        WebView viewWeb = new WebView(activity);
        // Uses the same query format as the first dialog; for a default language of "es", the
        // loaded address is url + "?lang=es&os=android".
        viewWeb.loadUrl(url + "?lang=" + Locale.getDefault().getLanguage() + "&os=android");
        WebSettings webSettings = viewWeb.getSettings();
        webSettings.setDefaultFontSize(14);

        viewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Bundle bundle = new Bundle();
                bundle.putString("result", "error");
                firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Bundle bundle = new Bundle();
                bundle.putString("result", "error");
                firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
            }
        });

        // As in the first dialog, tapped links open externally and log both a read_privacy_policy
        // choice and a load "success".
        viewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Bundle bundle = new Bundle();
                bundle.putString("selected", "read_privacy_policy");
                firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                Bundle bundle2 = new Bundle();
                bundle2.putString("result", "success");
                firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle2);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Bundle bundle = new Bundle();
                bundle.putString("result", "error");
                firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Bundle bundle = new Bundle();
                bundle.putString("result", "error");
                firebaseAnalytics.logEvent(GDPR_LOAD_FIREBASE_EVENT, bundle);
            }
        });
        alert.setView(viewWeb);
        alert.setPositiveButton(R.string.accept_and_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("selected", "second_accepted");
                firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                // Writes the same flag as the first dialog's OK, so accepting in either dialog
                // ends future prompts.
                settings.edit().putBoolean(GDPR_KEY, false).apply();
                if (gdprDialogCallback != null) {
                    gdprDialogCallback.onPrivacyPolicyAccepted();
                }
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(R.string.close_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("selected", "second_canceled");
                firebaseAnalytics.logEvent(GDPR_FIREBASE_EVENT, bundle);

                // Finishes only the given activity, without storing anything or calling the
                // callback, so the next call to showGDPRDialog starts again from the first dialog.
                activity.finish();
            }
        });
        alert.show();
    }

    /**
     * The caller implements this to continue once consent is stored or is not required.
     */
    public interface GDPRDialogCallback {
        void onPrivacyPolicyAccepted();
    }
}
