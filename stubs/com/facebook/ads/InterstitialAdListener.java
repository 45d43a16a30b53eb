// Stand-in for the Facebook Audience Network SDK (its dependencies are not served): a load succeeds
// for a non-empty placement id and fails otherwise; show reports displayed, then dismissed;
// callbacks run on the main thread.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
