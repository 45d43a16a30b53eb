/*
 * Passes each Facebook status string to the sink by casting it to AdResultHandler; the store
 * argument is ignored, and a sink of another type makes the cast throw.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import adresult.AdResultHandler;

public class FacebookAdStatusAdapter implements FacebookInterstitialManager.FbAdStatusListener{
    public final AdConfigStore.AdStatusSink backend;

    public FacebookAdStatusAdapter(AdConfigStore store, AdConfigStore.AdStatusSink sink) {
        this.backend = sink;
    }

    @Override
    public final void onResult(String status) {
        ((AdResultHandler) backend).onAdResult(status);
    }
}
