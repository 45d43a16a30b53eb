// Stand-in for the Facebook Audience Network SDK (its dependencies are not served): a load succeeds
// for a non-empty placement id and fails otherwise; show reports displayed, then dismissed;
// callbacks run on the main thread.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
