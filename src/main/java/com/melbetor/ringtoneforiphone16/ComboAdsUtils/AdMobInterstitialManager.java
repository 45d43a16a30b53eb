/*
 * Loads an AdMob interstitial and shows it, reporting the outcome to a caller as a status string.
 * loadAd starts an asynchronous load; InterstitialLoadListener stores the ad and attaches an
 * AdFullScreenCallback. showAd rereads the config and reports a result for each case: ads
 * disabled, no ad loaded yet, inside the delay window, or too early in the round. It shows the ad
 * only when an ad is loaded, canShow is true and showCount has reached 2. After a dismissal, the
 * callback clears canShow and AdMobDelayResetTask sets it again once the delay has passed.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

// AdMob interstitial: loads, throttles and shows the ad and reports a result string.
public class AdMobInterstitialManager {
    public static AdMobInterstitialManager instance;
    /**
     * Set by onAdLoaded and cleared when a load fails, or by the full-screen callback on dismissal
     * or failure to show; while it is null, showAd starts a new load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Cleared on dismissal and set back by AdMobDelayResetTask after commancounter seconds, or 30
     * seconds when there is no ad data.
     */
    public boolean canShow = true;
    /**
     * Refreshed on every showAd call; loadAd reads the interstitial id from it, so it must be
     * non-null before loadAd runs.
     */
    public AppAdAllData_Pojo adData;
    public AdRequest adRequest;
    public boolean adShowing=false;
    /**
     * Every showAd call increments this, including the early-return paths. Only the delayed show
     * runnable resets it to 0, so it counts the requests since the last shown ad.
     */
    public static int showCount = 0;

    /**
     * Holds one pending caller, and a new showAd call replaces it; most paths set it to null after
     * reporting, so a caller gets a single result.
     */
    public AdStatusListener statusListener;

    public interface AdStatusListener {
        void onResult(String status);
    }

    /**
     * Creates the shared instance on first use.
     */
    public static AdMobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialManager();
        }
        return instance;
    }

    /**
     * Example: with an ad loaded and canShow true, the first call after a reset makes showCount 1
     * and reports " Ad Delay, Not Show". The second call makes it 2, shows the loading dialog and,
     * after 800 ms, resets the count and shows the ad.
     */
    public void showAd(Activity activity, AdStatusListener listener) {
        showCount++;
        this.statusListener = listener;
        this.adData =CommanApplication.instance.getAdsData();
        // Reports "  Ad stop by admin" and starts no load when the data is missing or either
        // status is not "1" (case is ignored).
        if (adData == null || !adData.getCommanadstatus().equalsIgnoreCase("1")  || !adData.getAdmobadstatus().equalsIgnoreCase("1")) {
            LoadingAdDialog.getInstance().dismiss();
            if (statusListener != null){
                statusListener.onResult("  Ad stop by admin");
                statusListener = null;
            }
            return;
        }

        try {
            // Reports "dismissed" so the caller can carry on, then starts a load; the ad can only
            // be shown on a later call.
            if (interstitialAd == null) {
                LoadingAdDialog.getInstance().dismiss();
                Log.d("TAG", "The ad failed to show.");
                if (statusListener != null){
                    statusListener.onResult("dismissed");
                    statusListener = null;
                }
                loadAd(activity);

            } else {
                if (!canShow) {
                    if (statusListener != null){
                        statusListener.onResult(" Ad Delay, Not Show");
                        statusListener = null;
                    }
                } else {
                    // The ad is shown from the second request of a round on; requests that could not
                    // show (no ad loaded, delay window) still count towards it.
                    if (showCount >= 2) {
                        LoadingAdDialog.getInstance().show(activity);
                        int delayMillis = 800;
                        Handler handler = new Handler();
                        // The runnable closes the dialog and sets showCount to 0 before showing,
                        // so the next round needs two more requests.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                LoadingAdDialog.getInstance().dismiss();
                                showCount = 0;
                                interstitialAd.show(activity);
                            }
                        }, delayMillis);

                    } else {
                        // Reports the delay string without a null check; the listener stays set on
                        // this path.
                        statusListener.onResult(" Ad Delay, Not Show");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown inside the try block is reported as "  Ad failed to load".
            e.printStackTrace();
            LoadingAdDialog.getInstance().dismiss();
            if (statusListener != null){
                statusListener.onResult("  Ad failed to load");
                statusListener = null;
            }
        }
    }

    /**
     * Builds a new request each time; the result arrives later in InterstitialLoadListener rather
     * than as a return value.
     */
    public final void loadAd(Activity activity) {
        adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, adData.getAdmobintertialid(), adRequest, new InterstitialLoadListener(this, activity));
    }

    /**
     * Carries the manager and the activity, so AdFullScreenCallback can update the manager and
     * reload the next ad with the same activity.
     */
    static class InterstitialLoadListener extends InterstitialAdLoadCallback {
        final AdMobInterstitialManager manager;
        final Activity activity;

        InterstitialLoadListener(AdMobInterstitialManager manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            manager.interstitialAd = ad;
            Log.i("AdManagerGoogle","onAdLoaded");
            // A successful load reports nothing to the listener; only dismissal or a failure to
            // show reaches the caller, through this callback.
            ad.setFullScreenContentCallback(new AdFullScreenCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.i("AdManagerGoogle",adError.getMessage());
            manager.interstitialAd = null;
            super.onAdFailedToLoad(adError);
            // A failed load sends "dismissed" to the pending caller, if there is one.
            if (manager.statusListener != null){
                manager.statusListener.onResult("dismissed");
                manager.statusListener = null;
            }
        }
    }


}
