// Stand-in for the Google Mobile Ads SDK (its dependencies are not served): a load succeeds for a
// non-empty unit id and fails otherwise; show reports shown, then dismissed; callbacks run on the
// main thread.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    // The stand-in's show: shown, then dismissed; with no activity to show in, a failure to show.
    public static void show(FullScreenContentCallback callback, Activity activity) {
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (activity == null) {
            handler.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in")));
            return;
        }
        handler.post(callback::onAdShowedFullScreenContent);
        handler.post(callback::onAdDismissedFullScreenContent);
    }
}
