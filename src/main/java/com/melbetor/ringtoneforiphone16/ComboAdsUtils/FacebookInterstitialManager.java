/*
 * Loads and shows a Facebook interstitial, reporting the outcome to a caller as a status string.
 * showAd checks the config, reports why it cannot show, or calls show() when an ad exists and
 * canShow is true; unlike the AdMob manager, it has no request count. The shared listener handles
 * the ad's events. On error it clears the ad; on dismissal it clears canShow, posts
 * FbAdDelayResetTask, loads the next ad and reports "dismissed". createAd checks the config before
 * loadAd builds and loads a new ad.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

/**
 * Facebook interstitial: loads, throttles and shows the ad and reports a result string.
 */
public class FacebookInterstitialManager {
    public static FacebookInterstitialManager instance;
    /**
     * One listener is shared by every ad this manager loads; it reports to whichever
     * statusListener is pending at that moment.
     */
    public InterstitialAdListener listener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("#DEBUGerror", "   onError:  " + adError.getErrorCode() + ": " + adError.getErrorMessage());
            // Clearing the ad makes the next showAd call go through createAd, and the caller
            // receives "error".
            fbInterstitial = null;
            if (statusListener != null) {

                statusListener.onResult("error");
                statusListener = null;

            }
        }


        /**
         * Blocks showing for the configured delay, loads the next ad and
         * reports the dismissal.
         */

        @Override

        public void onInterstitialDismissed(Ad ad) {
            fbInterstitial = null;
            canShow = false;
            // Example: a commancounter of "45" makes canShow true again after 45000 ms; a
            // non-numeric value makes parseInt throw.
            int delaySeconds = 30;
            if (adData != null) {
                delaySeconds = Integer.parseInt(adData.getCommancounter());
            }
            Handler handler = new Handler();
            handler.postDelayed(new FbAdDelayResetTask(FacebookInterstitialManager.this), delaySeconds * 1000);
            // The next load starts before the caller hears "dismissed".
            loadAd();
            if (statusListener != null) {

                statusListener.onResult("dismissed");
                statusListener = null;

            }

        }

        // Left empty: the ad is already held in fbInterstitial, and showAd only checks that field
        // for null.
        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }
    };
    /**
     * Assigned as soon as a load starts, not when it finishes, and cleared on error or dismissal.
     */
    public InterstitialAd fbInterstitial;


    public interface FbAdStatusListener {
        void onResult(String status);
    }

    /**
     * createAd also clears it when ads are disabled; in this code only FbAdDelayResetTask sets it
     * back to true.
     */
    public boolean canShow = true;

    public AppAdAllData_Pojo adData;

    public FbAdStatusListener statusListener;

    /**
     * The config check sits inside the try block, so an exception thrown there is reported as "
     * Ad failed to load".
     */
    public void showAd(Activity activity, FbAdStatusListener listener) {
        this.statusListener = listener;
        adData = CommanApplication.instance.getAdsData();
        try {
            if (adData == null || !adData.getCommanadstatus().equalsIgnoreCase("1") ||
                    !adData.getFacebookadstatus().equalsIgnoreCase("1")) {
                LoadingAdDialog.getInstance().dismiss();
                if (statusListener != null) {
                    statusListener.onResult("  Ad stop by admin");
                    statusListener = null;
                }
                return;
            }
            // Reports "dismissed" at once and starts loading; the ad can only be shown on a later
            // call.
            if (fbInterstitial == null) {
                LoadingAdDialog.getInstance().dismiss();
                Log.d("TAG", "The ad failed to show.");
                if (statusListener != null) {
                    statusListener.onResult("dismissed");
                    statusListener = null;
                }
                createAd(activity);
            } else {
                if (!canShow) {
                    if (statusListener != null) {
                        statusListener.onResult(" Ad Delay, Not Show");
                        statusListener = null;
                    }
                } else {
                    LoadingAdDialog.getInstance().dismiss();
                    // No result is reported here; the caller hears "dismissed" or "error" later
                    // from the listener.
                    fbInterstitial.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadingAdDialog.getInstance().dismiss();
            if (statusListener != null) {
                statusListener.onResult("  Ad failed to load");
                statusListener = null;
            }
        }
    }


    /**
     * Creates CommanApplication if it is missing and builds the ad with the application context,
     * replacing any ad already assigned, including the one createAd made with the activity.
     */
    public final void loadAd() {
        if (CommanApplication.instance == null)
            CommanApplication.instance = new CommanApplication();

        adData = CommanApplication.instance.getAdsData();
        fbInterstitial = new InterstitialAd(CommanApplication.appContext, adData.getFbintertialid());

        // Load a new interstitial ad
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().
                withAdListener(listener).
                build());
    }


    public void createAd(Activity activity) {
        this.adData = CommanApplication.instance.getAdsData();
        // When ads are disabled it clears canShow and loads nothing.
        if (adData == null || !adData.getCommanadstatus().equalsIgnoreCase("1") ||
                !adData.getFacebookadstatus().equalsIgnoreCase("1")) {
            canShow = false;
            return;
        }
        fbInterstitial = new InterstitialAd(activity, adData.getFbintertialid());
        loadAd();
    }

    /**
     * Creates the shared instance on first use.
     */
    public static FacebookInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitialManager();
        }
        return instance;
    }

}
