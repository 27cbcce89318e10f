// Stand-in for RateMe (com.github.martarodriguezm.rateme, not served here): when to ask for a rating.
// SharedPreferences "rate_me": "install_date" (ms), "launch_times" (int), "dont_show_again" (boolean).
package com.github.martarodriguezm.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public final class RateMeDialogTimer {
    static final String PREFS = "rate_me", INSTALL_DATE = "install_date", LAUNCH_TIMES = "launch_times",
            DONT_SHOW_AGAIN = "dont_show_again";

    private RateMeDialogTimer() {}

    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }

    /** Counts a launch; records the install date the first time. */
    public static void onStart(Context context) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor e = p.edit().putInt(LAUNCH_TIMES, p.getInt(LAUNCH_TIMES, 0) + 1);
        if (!p.contains(INSTALL_DATE)) e.putLong(INSTALL_DATE, System.currentTimeMillis());
        e.apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences p = prefs(context);
        long now = System.currentTimeMillis();
        return !p.getBoolean(DONT_SHOW_AGAIN, false) && p.getInt(LAUNCH_TIMES, 0) >= launchTimes
                && now - p.getLong(INSTALL_DATE, now) >= installDays * 86_400_000L;
    }

    static void setDontShowAgain(Context context) { prefs(context).edit().putBoolean(DONT_SHOW_AGAIN, true).apply(); }
}
