// Stand-in for Google's UMP consent SDK (not served here): FormError.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) { this.message = message; }

    @Override public String toString() { return "FormError{" + message + "}"; }
}
