// Stand-in for the Google Mobile Ads SDK (its dependencies are not served): a load succeeds for a
// non-empty unit id and fails otherwise; show reports shown, then dismissed; callbacks run on the
// main thread.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
