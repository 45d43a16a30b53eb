/*
 * Holds one remote ad and app configuration record as plain Serializable fields, filled through
 * its setters or by Gson reflection and read back through matching getters. Every value except the
 * recent-apps list is a String, including the statuses and counters, so callers parse or compare
 * the text themselves. The list holds RecentAppsData entries, which are also Serializable, so the
 * whole object can be serialized as one unit, for example as an Intent extra. No method does more
 * than store or return a field.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AppAdAllData_Pojo implements Serializable {

    /**
     * Starts as an empty list rather than null, so getRecentAppsDatalist returns an empty list
     * when nothing was ever set. Only setRecentAppsDatalist can replace it, and that setter
     * accepts null.
     */
    private ArrayList<RecentAppsData> recentAppsDatalist = new ArrayList<>();

    /**
     * Only this field carries an explicit JSON name, and the name equals the field name. Under
     * Gson's default naming, the other fields map to keys spelled exactly like the field names, so
     * renaming a field here changes which JSON key fills it.
     */
    @SerializedName("packagename")
    private String packagename;
    private String applicationname;
    private String privacyurl;
    private String app_version;
    private String other_id_or_url;

    /**
     * Statuses are kept as raw text, and nothing in this class checks or converts their values.
     */
    private String facebookadstatus;
    private String admobadstatus;
    private String recentappstatus;

    /**
     * Counters are Strings as well, so any arithmetic on them needs a parse step that can fail on
     * empty or non-numeric text.
     */
    private String commancounter;
    private String advancestatus;
    private String addmobadcounter;
    private String facebookadcounter;

    private String applivestatus;
    private String backad;
    private String commanadstatus;

    private String admobopenappadbetaid;

    private String admobrewardid;
    private String admobintertialid;
    private String admobbannerid;
    private String admobnativeid;
    private String admobappid;

    private String fbbannerid;
    private String fbintertialid;
    private String fbnativebannerid;
    private String fbnativeid;
    private String fbrewardid;
    private String fbadappid;



    /**
     * Because a no-arg constructor exists, Gson calls it during deserialization. The field
     * initializers therefore run, and the recent-apps list is empty rather than null when the JSON
     * has no such key.
     */
    public AppAdAllData_Pojo() {
    }


    public String getAddmobadcounter() {
        return addmobadcounter;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }

    public String getAdmobappid() {
        return admobappid;
    }

    public String getAdmobbannerid() {
        return admobbannerid;
    }

    public String getAdmobintertialid() {
        return admobintertialid;
    }

    public String getAdmobnativeid() {
        return admobnativeid;
    }

    public String getAdmobopenappadbetaid() {
        return admobopenappadbetaid;
    }

    public String getAdmobrewardid() {
        return admobrewardid;
    }

    public String getAdvancestatus() {
        return advancestatus;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getApplicationname() {
        return applicationname;
    }

    public String getApplivestatus() {
        return applivestatus;
    }

    public String getBackad() {
        return backad;
    }

    public String getCommanadstatus() {
        return commanadstatus;
    }

    public String getCommancounter() {
        return commancounter;
    }

    public String getFacebookadcounter() {
        return facebookadcounter;
    }

    public String getFacebookadstatus() {
        return facebookadstatus;
    }

    public String getFbadappid() {
        return fbadappid;
    }

    public String getFbbannerid() {
        return fbbannerid;
    }

    public String getFbintertialid() {
        return fbintertialid;
    }

    public String getFbnativebannerid() {
        return fbnativebannerid;
    }

    public String getFbnativeid() {
        return fbnativeid;
    }

    public String getFbrewardid() {
        return fbrewardid;
    }

    public String getOther_id_or_url() {
        return other_id_or_url;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPrivacyurl() {
        return privacyurl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's data.
     */
    public ArrayList<RecentAppsData> getRecentAppsDatalist() {
        return recentAppsDatalist;
    }

    public String getRecentappstatus() {
        return recentappstatus;
    }

    public void setAddmobadcounter(String addmobadcounter) {
        this.addmobadcounter = addmobadcounter;
    }

    public void setAdmobadstatus(String admobadstatus) {
        this.admobadstatus = admobadstatus;
    }

    public void setAdmobappid(String admobappid) {
        this.admobappid = admobappid;
    }

    public void setAdmobbannerid(String admobbannerid) {
        this.admobbannerid = admobbannerid;
    }

    public void setAdmobintertialid(String admobintertialid) {
        this.admobintertialid = admobintertialid;
    }

    public void setAdmobnativeid(String admobnativeid) {
        this.admobnativeid = admobnativeid;
    }

    public void setAdmobopenappadbetaid(String admobopenappadbetaid) {
        this.admobopenappadbetaid = admobopenappadbetaid;
    }

    public void setAdmobrewardid(String admobrewardid) {
        this.admobrewardid = admobrewardid;
    }

    public void setAdvancestatus(String advancestatus) {
        this.advancestatus = advancestatus;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setApplicationname(String applicationname) {
        this.applicationname = applicationname;
    }

    public void setApplivestatus(String applivestatus) {
        this.applivestatus = applivestatus;
    }

    public void setBackad(String backad) {
        this.backad = backad;
    }

    public void setCommanadstatus(String commanadstatus) {
        this.commanadstatus = commanadstatus;
    }

    public void setCommancounter(String commancounter) {
        this.commancounter = commancounter;
    }

    public void setFacebookadcounter(String facebookadcounter) {
        this.facebookadcounter = facebookadcounter;
    }

    public void setFacebookadstatus(String facebookadstatus) {
        this.facebookadstatus = facebookadstatus;
    }

    public void setFbadappid(String fbadappid) {
        this.fbadappid = fbadappid;
    }

    public void setFbbannerid(String fbbannerid) {
        this.fbbannerid = fbbannerid;
    }

    public void setFbintertialid(String fbintertialid) {
        this.fbintertialid = fbintertialid;
    }

    public void setFbnativebannerid(String fbnativebannerid) {
        this.fbnativebannerid = fbnativebannerid;
    }

    public void setFbnativeid(String fbnativeid) {
        this.fbnativeid = fbnativeid;
    }

    public void setFbrewardid(String fbrewardid) {
        this.fbrewardid = fbrewardid;
    }

    public void setOther_id_or_url(String other_id_or_url) {
        this.other_id_or_url = other_id_or_url;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through
     * getRecentAppsDatalist.
     */
    public void setRecentAppsDatalist(ArrayList<RecentAppsData> recentAppsDatalist) {
        this.recentAppsDatalist = recentAppsDatalist;
    }

    public void setRecentappstatus(String recentappstatus) {
        this.recentappstatus = recentappstatus;
    }
}
