package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

/**
 * Allows the AdMob interstitial to be shown again once the delay has passed.
 */

public class AdMobDelayResetTask implements Runnable {
    public final AdMobInterstitialManager manager;

    public AdMobDelayResetTask(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

    /**
     * Posted by AdFullScreenCallback after dismissal. Ends the delay window that was opened there.
     */
    @Override
    public void run() {
        manager.canShow = true;
    }
}
