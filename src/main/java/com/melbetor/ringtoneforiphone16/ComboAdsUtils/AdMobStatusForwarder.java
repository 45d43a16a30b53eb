/*
 * Passes each AdMob status string on to the sink, cast to AdResultHandler; the store argument is
 * unused, and a sink of any other type makes the cast throw.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import adresult.AdResultHandler;

public class AdMobStatusForwarder implements AdMobInterstitialManager.AdStatusListener{
    public final AdConfigStore.AdStatusSink backend;

    public AdMobStatusForwarder(AdConfigStore store, AdConfigStore.AdStatusSink sink) {
        this.backend = sink;
    }

    @Override
    public final void onResult(String status) {
        ((AdResultHandler) backend).onAdResult(status);
    }
}
