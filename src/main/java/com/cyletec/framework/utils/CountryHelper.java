/*
 * Decides whether the user's country appears in a list of country codes, with the EU and EEA list
 * as a ready-made case. getUserCountry picks a code from telephony data, falling back to the
 * default locale. isGDPRCountry then compares that code case-insensitively against each entry.
 */
package com.cyletec.framework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryHelper {

    // EU member states plus the other EEA countries (Iceland, Liechtenstein, Norway)
    private static final String[] EUROPEAN_COUNTRY_CODES = {"AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"};

    public static boolean isGDPRCountry(Context context, String[] countryCodes) {
        // A null list matches nothing. An empty list also returns false, through the loop.
        if (countryCodes == null) {
            return false;
        }
        String country = getUserCountry(context);
        for (String code : countryCodes) {
            // Ignoring case lets a lowercase telephony code such as "fr" match the list's "FR".
            if (country.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEuropeanCountry(Context context) {
        return isGDPRCountry(context, EUROPEAN_COUNTRY_CODES);
    }

    // The phone's network country, else its SIM country, else the locale's
    private static String getUserCountry(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String country = telephonyManager.getNetworkCountryIso();
            // The SIM country is tried when the network gives no code, as can happen without a
            // network connection.
            if (country == null || country.isEmpty()) {
                country = telephonyManager.getSimCountryIso();
            }
            if (country != null && !country.isEmpty()) {
                return country;
            }
        }
        // Used when there is no TelephonyManager or when both telephony codes are empty.
        return Locale.getDefault().getCountry();
    }
}
