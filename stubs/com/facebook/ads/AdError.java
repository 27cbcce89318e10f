// Stand-in for the Facebook Audience Network SDK (not served here): a load error.
package com.facebook.ads;

public class AdError {

    /**
     * Only a message; the SDK's AdError also has an error code.
     */
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
