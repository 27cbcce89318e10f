// Stand-in for Google Mobile Ads (not served here): AdError.
package com.google.android.gms.ads;

/**
 * No getCode or getDomain, unlike the SDK's AdError.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) { this.code = code; this.message = message; }

    public String getMessage() { return message; }

    @Override public String toString() { return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}"; }
}
