/*
 * Holds one app entry, with its name, logo, id and market URL as Strings, and is the element type
 * of AppAdAllData_Pojo's recent-apps list. Being Serializable lets that list be serialized along
 * with its owner.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel;

import java.io.Serializable;

public class RecentAppsData implements Serializable {
    private String name;
    private String app_logo;
    private String app_id;
    private String market_url;


    //constructor
    public RecentAppsData() {

    }

    /**
     * Takes app_id first, unlike the field order, so arguments must be passed as id, name, logo,
     * then market URL.
     */
    public RecentAppsData(String app_id, String name, String app_logo, String market_url) {
        this.app_id = app_id;
        this.name = name;
        this.app_logo = app_logo;
        this.market_url = market_url;
    }


    //getter
    public String getApp_id() {
        return app_id;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getMarket_url() {
        return market_url;
    }

    public String getName() {
        return name;
    }

    //setter

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public void setName(String name) {
        this.name = name;
    }


}
