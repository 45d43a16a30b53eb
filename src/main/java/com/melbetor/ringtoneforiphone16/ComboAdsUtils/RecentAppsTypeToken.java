/*
 * Captures the generic type ArrayList<RecentAppsData> for Gson, which type erasure would otherwise
 * lose at runtime.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import com.google.gson.reflect.TypeToken;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.RecentAppsData;

import java.util.ArrayList;

class RecentAppsTypeToken extends TypeToken<ArrayList<RecentAppsData>> {
    RecentAppsTypeToken() {
    }
}
