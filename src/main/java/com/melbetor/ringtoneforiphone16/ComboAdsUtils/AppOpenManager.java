/*
 * Loads and shows an app-open ad whenever the process returns to the foreground, and watches
 * connectivity on each started screen. Construction registers the manager for activity callbacks
 * and for process lifecycle events. onActivityStarted records the screen the ad shows over and
 * registers a connectivity receiver, which onActivityStopped removes. onStart calls
 * showAdIfAvailable, which either shows the cached ad or calls loadAd. The load and full-screen
 * callbacks clear state and reload, and when showWhenLoaded is set they forward to MainActivity.
 * The flags are static and shared across instances.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melbetor.ringtoneforiphone16.NoInternetConnection;
import com.melbetor.ringtoneforiphone16.activity.MainActivity;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Ad unit passed to every load request; it starts empty.
     */
    public static String adUnitId = "";
    public static Activity currentActivity = null;
    /**
     * True from the moment a show starts until the ad is dismissed or fails to show, and it blocks
     * another show meanwhile.
     */
    public static boolean isShowingAd = false;
    /**
     * When set, a loaded ad is shown at once, and a load failure, dismissal or show failure moves
     * on to MainActivity.
     */
    public static boolean showWhenLoaded = false;
    /**
     * One-shot flag: whichever of loadAd or showAdIfAvailable next reaches its check clears it and
     * skips that load or show.
     */
    public static boolean skipNextLoad = false;
    public BroadcastReceiver connectivityReceiver;
    public final CommanApplication application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last successful load, read by isAdAvailable for the expiry check.
     */
    public long loadTime = 0;

    public AppOpenManager(CommanApplication myApplication) {
        this.application = myApplication;
        // Both registrations are needed: the activity callbacks track the current screen, and the
        // process observer triggers onStart.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Replaces the current activity with the main screen.
    public static void openMainActivity(AppOpenManager manager) {
        // Does nothing when no screen is tracked. Otherwise the screen is finished and forgotten,
        // so a later call cannot navigate a second time.
        if (currentActivity != null) {
            showWhenLoaded = false;
            currentActivity.startActivity(new Intent(currentActivity, MainActivity.class));
            currentActivity.finish();
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    public void loadAd() {
        // A fresh cached ad makes loading pointless, so a pending skipNextLoad flag is left
        // untouched.
        if (isAdAvailable()) {
            return;
        }
        if (!skipNextLoad) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    AppOpenManager.this.loadTime = new Date().getTime();
                    // A show requested before the ad existed is honoured now.
                    if (AppOpenManager.showWhenLoaded) {
                        AppOpenManager.this.showAdIfAvailable();
                    }
                }

                @Override // com.google.android.gms.ads.AdLoadCallback
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // With no ad coming, a waiting caller is sent to the main screen instead.
                    if (AppOpenManager.showWhenLoaded) {
                        AppOpenManager.openMainActivity(AppOpenManager.this);
                    }
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(this.application, adUnitId, adRequest, 1, this.loadCallback);
            return;
        }
        // Reached only when skipNextLoad was set: this call's load is dropped and the flag is
        // cleared.
        skipNextLoad = false;
    }

    // A loaded ad is usable for four hours.
    public boolean isAdAvailable() {
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    private FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public void onAdDismissedFullScreenContent() {
                if (AppOpenManager.showWhenLoaded) {
                    AppOpenManager.openMainActivity(AppOpenManager.this);
                }
                // A shown ad cannot be reused, so it is dropped and a replacement load starts
                // right away.
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                AppOpenManager.showWhenLoaded = false;
                AppOpenManager.this.loadAd();
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (AppOpenManager.showWhenLoaded) {
                    AppOpenManager.openMainActivity(AppOpenManager.this);
                }
                // As on dismissal, the failed ad and the showing flag are cleared so a later start
                // can load and show another.
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
            }

            @Override // com.google.android.gms.ads.FullScreenContentCallback
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
            }
        };
    }

    public void showAdIfAvailable() {
        // Never stacks an app-open ad over an interstitial that is on screen.
        if (AdMobInterstitialManager.getInstance().adShowing) {
            return;
        }
        // A pending skip swallows this show attempt and does not trigger a load.
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }
        // A busy or expired slot triggers a load instead, and when that load finishes the ad
        // appears only if showWhenLoaded is set.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        // Set before show, so a second onStart that arrives before the show callback cannot show
        // again.
        isShowingAd = true;
        // The callback is attached before show so that dismissal and failure reset state and
        // reload.
        this.appOpenAd.setFullScreenContentCallback(getFullScreenContentCallback());
        this.appOpenAd.show(currentActivity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        // Splash and ad screens are detected by the activity's toString and excluded, so they
        // never become the screen an ad shows over and never get a receiver.
        if (!activity.toString().contains("SplashActivity") && !activity.toString().contains("AdActivity")) {
            // The started screen is the one an app-open ad shows over.
            currentActivity = activity;
            // The receiver is built once; it opens the no-internet screen from the started screen,
            // not from the activity of its first registration.
            if (this.connectivityReceiver == null) {
                // Opens the no-internet screen when the connection is lost and a ping fails.
                this.connectivityReceiver = new BroadcastReceiver() {
                    @Override // android.content.BroadcastReceiver
                    public void onReceive(Context context, Intent intent) {
                        // Acts only when the broadcast's network info says not connected, and a
                        // ping then confirms the loss before the screen opens.
                        if (((NetworkInfo) intent.getExtras().getParcelable("networkInfo")).getState() != NetworkInfo.State.CONNECTED) {
                            if (!AppOpenManager.this.isInternetWorking()) {
                                Intent noInternetIntent = new Intent(currentActivity, NoInternetConnection.class);
                                noInternetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                currentActivity.startActivity(noInternetIntent);
                            }
                        }
                    }
                };
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // Registered on each start of a qualifying screen and removed in onActivityStopped, so
            // the single shared receiver follows the visible screen.
            activity.registerReceiver(this.connectivityReceiver, intentFilter);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        try {
            if (this.connectivityReceiver != null) {
                try {
                    // Unregistering from a stopped screen that never registered, such as the
                    // splash screen, throws; the exception is logged and ignored.
                    activity.unregisterReceiver(this.connectivityReceiver);
                } catch (Exception e) {
                    Log.e("TAGnointernet", "onActivityStopped: " + e);
                }
            }
        } catch (Exception e) {
            Log.e("TAGdata", "onActivityStopped: " + e);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only if the destroyed screen is still the tracked one, so a newer
        // screen stays tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public Boolean isInternetWorking() {
        try {
            // Spawns a single ping and blocks until it exits. Exit code 0 means a reply came back,
            // and any failure to run the command counts as offline.
            return Runtime.getRuntime().exec("ping -c 1 www.google.com").waitFor() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
