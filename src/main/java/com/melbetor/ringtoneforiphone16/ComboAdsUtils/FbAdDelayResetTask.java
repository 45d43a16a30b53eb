package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

// Allows the Facebook interstitial to be shown again once the delay has passed.
public class FbAdDelayResetTask implements Runnable {
    public final FacebookInterstitialManager manager;

    public FbAdDelayResetTask(FacebookInterstitialManager manager) {
        this.manager = manager;
    }

    /**
     * Posted from onInterstitialDismissed. Allows showing again once the configured delay has
     * passed.
     */
    @Override
    public void run() {
        manager.canShow = true;
    }
}
