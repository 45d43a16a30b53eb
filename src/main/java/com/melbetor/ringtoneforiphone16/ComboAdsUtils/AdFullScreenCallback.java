package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

/**
 * <p>Full-screen callbacks of the AdMob interstitial: update the manager's state
 * and fire status callback. Behaviour:
 * Ad was dismissed   -> clear state, reset the show-throttle after the configured
 *                       delay, and pre-load the next interstitial.
 * Ad failed to show  -> clear the instance and report the dismissal to the caller.
 * Ad was shown       -> mark the ad as currently on screen.</p>
 */
public class AdFullScreenCallback extends FullScreenContentCallback {

    /**
     * Gives access to the owning manager and to the activity that the next load uses.
     */
    public final AdMobInterstitialManager.InterstitialLoadListener loadCallback;

    public AdFullScreenCallback(AdMobInterstitialManager.InterstitialLoadListener listener) {
        this.loadCallback = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        LoadingAdDialog.getInstance().dismiss();
        AdMobInterstitialManager owner = loadCallback.manager;
        owner.adShowing = false;
        owner.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
        if (owner.statusListener != null) {
            owner.statusListener.onResult("dismissed");
            owner.statusListener = null;
        }
        // Throttle subsequent shows for the configured delay window.
        owner.canShow = false;
        // The delay is the config counter in seconds, or 30 with no config. For example, "45"
        // blocks shows for 45000 ms. A non-numeric counter throws NumberFormatException.
        int delaySeconds = owner.adData != null
                ? Integer.parseInt(owner.adData.getCommancounter()) : 30;
        // When this fires, AdMobDelayResetTask sets canShow back to true.
        new Handler().postDelayed(new AdMobDelayResetTask(owner), delaySeconds * 1000);
        // Pre-load the next interstitial right away.
        loadCallback.manager.loadAd(loadCallback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
        LoadingAdDialog.getInstance().dismiss();
        AdMobInterstitialManager owner = loadCallback.manager;
        owner.adShowing = false;
        owner.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
        // A show failure reports "dismissed" as well. The slot stays empty until the next showAd
        // call starts loadAd.
        if (owner.statusListener != null) {
            owner.statusListener.onResult("dismissed");
            owner.statusListener = null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        LoadingAdDialog.getInstance().dismiss();
        // Set only while the ad is on screen. Dismissal or show failure clear it.
        loadCallback.manager.adShowing = true;
        Log.d("TAG", "The ad was shown.");
    }
}
