/*
 * Static holder for an instance, a config-loaded flag that starts false and the ad data;
 * AdStatusSink is an empty interface that the status adapters cast to AdResultHandler.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

/**
 * Holds the shared ad configuration data.
 */

public class AdConfigStore {
    public static AdConfigStore instance;
    public boolean configLoaded = false;

    public AppAdAllData_Pojo adData;

    public interface AdStatusSink {
    }
}
