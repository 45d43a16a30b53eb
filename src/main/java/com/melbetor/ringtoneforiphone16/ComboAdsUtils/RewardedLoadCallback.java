/*
 * Receives the outcome of a rewarded ad load for an AdMobInterstitialManager. Neither the loaded
 * RewardedAd nor the error is stored or passed on.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

// Ignores the load result; only requires the manager to be set.
public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobInterstitialManager manager;

    public RewardedLoadCallback(AdMobInterstitialManager adMobInterstitialManager) {
        super();
        this.manager = adMobInterstitialManager;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdLoaded(RewardedAd rewardedAd) {
        // A null manager throws NullPointerException when a load finishes rather than at
        // construction.
        Objects.requireNonNull(this.manager);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Objects.requireNonNull(this.manager);
    }
}
