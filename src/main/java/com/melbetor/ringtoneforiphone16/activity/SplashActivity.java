/*
 * Decides at launch whether the app can go on. onCreate checks for a network and a reachable
 * internet. checkRemoteData then either hands the "iring" node to AdsDataListener or, when data
 * was saved before and the stored package name still matches, goes straight to loadAdsAndNavigate.
 * loadAdsAndNavigate reads the ad settings held by CommanApplication, primes the AdMob, rewarded,
 * Facebook and app-open managers, and, except in the live-app branch, opens MainActivity after
 * 2500 ms. The static AppOpenManager.skipNextLoad flag is shared state: it is set to true on
 * create, resume and back, and set to false only in loadAdsAndNavigate's live-app branch.
 */
package com.melbetor.ringtoneforiphone16.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AppOpenManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.FacebookInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.RewardedLoadCallback;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.melbetor.ringtoneforiphone16.R;

import app.listeners.AdsDataListener;
import app.listeners.ShareRingtoneListener;

/**
 * Launch screen. It checks connectivity, refreshes the ad configuration from the "iring" node when
 * needed, sets up the ad managers, and then moves on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as in onResume and onBackPressed; within this class only the
        // live-app branch of loadAdsAndNavigate sets it back to false.
        AppOpenManager.skipNextLoad = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout dialognointernet=findViewById(R.id.dialognointernet);
        // Both checks must pass. isNetworkAvailable only asks the system for an active network,
        // and isInternetReachable is also called with 1000. An offline or unreachable device stops
        // here and sees the no-internet layout instead of reading Firebase.
        if (isNetworkAvailable() && CommanApplication.instance.isInternetReachable(1000)) {
            dialognointernet.setVisibility(View.GONE);
            checkRemoteData();
        } else {
            showNoInternetLayout();
        }

    }




    public void checkRemoteData() {
        DatabaseReference ringtoneRef=FirebaseDatabase.getInstance().getReference().child("iring");
        // Read once, before any listener is attached; the package-name callback compares against
        // this snapshot, not against data stored afterwards.
        AppAdAllData_Pojo Ads_data = CommanApplication.instance.getAdsData();
        // The "datasaved" preference defaults to false; until it is set, the whole node is read
        // through AdsDataListener and this method does nothing else.
        if (!CommanApplication.instance.prefs.getBoolean("datasaved", false)) {
            ringtoneRef.addListenerForSingleValueEvent(new AdsDataListener(SplashActivity.this,ringtoneRef));
        }else {

            // Reload the remote data only when the stored package name no longer matches
            DatabaseReference packageNameRef = FirebaseDatabase.getInstance().getReference().child("iring").child("packagename");
            packageNameRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    Log.e("TAGdata", "onDataChange: " + dataSnapshot);

                    // On a match the stored ad data is kept and navigation starts. On a mismatch,
                    // a missing node or stored data included, AdsDataListener takes over reading the
                    // full node.
                    if (Ads_data != null && String.valueOf(dataSnapshot.getValue()).equals(Ads_data.getPackagename())) {
                        packageNameRef.onDisconnect();
                        loadAdsAndNavigate();
                    } else {
                        ringtoneRef.addListenerForSingleValueEvent(new AdsDataListener(SplashActivity.this, ringtoneRef));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // A failed or cancelled read falls back to the ad data already stored, so the
                    // splash still moves on.
                    packageNameRef.onDisconnect();
                    Log.e("TAGerror", "onCancelled: " + databaseError);

                    loadAdsAndNavigate();
                }
            });
        }
    }



    /**
     * Primes each ad manager from CommanApplication's stored ad data and then decides how
     * MainActivity is reached. The AdMob interstitial and rewarded loads need both
     * getCommanadstatus and getAdmobadstatus to be "1"; otherwise canShow is set to false.
     */
    public void loadAdsAndNavigate() {



        AdMobInterstitialManager adMobManager = AdMobInterstitialManager.getInstance();

        adMobManager.adData = CommanApplication.instance.getAdsData();
        if (adMobManager.adData != null && adMobManager.adData.getCommanadstatus().equalsIgnoreCase("1") && adMobManager.adData.getAdmobadstatus().equalsIgnoreCase("1")) {
            adMobManager.loadAd(this);
            AppAdAllData_Pojo Ads_data = CommanApplication.instance.getAdsData();
            if (Ads_data != null) {
                if (Ads_data.getAdmobadstatus().equals("1") && Ads_data.getCommanadstatus().equals("1")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The rewarded load result goes to a RewardedLoadCallback that is given the
                    // interstitial manager.
                    RewardedAd.load(this, Ads_data.getAdmobrewardid(), adRequest, new RewardedLoadCallback(adMobManager));
                }
            }
        } else {
            adMobManager.canShow = false;
        }

        FacebookInterstitialManager facebookManager = FacebookInterstitialManager.getInstance();
        // The Facebook interstitial is created whatever the ad settings say.
        facebookManager.createAd(this);

        Handler handler;
        Runnable runnable;

        AppAdAllData_Pojo Ads_data = CommanApplication.instance.getAdsData();


        // The app-open ad needs both status flags at "1" and a non-empty open-app unit id. Any
        // other case clears adUnitId and goes to MainActivity after 2500 ms. For example,
        // commanadstatus "1" with admobadstatus "0" takes the last branch.
        if (Ads_data != null && Ads_data.getCommanadstatus().equals("1") && Ads_data.getAdmobadstatus().equals("1") && !Ads_data.getAdmobopenappadbetaid().equals("")) {
            // With applivestatus "1" the manager is told to show the ad as soon as it loads over
            // this activity, and no delayed navigation is posted here.
            if (Ads_data.getApplivestatus().equals("1")) {
                AppOpenManager.skipNextLoad=false;
                AppOpenManager.showWhenLoaded = true;
                AdMobInterstitialManager.getInstance().adShowing = false;
                AppOpenManager.currentActivity = this;
                AppOpenManager.adUnitId = Ads_data.getAdmobopenappadbetaid();
                CommanApplication.instance.initAppOpenManager();

                AppOpenManager.skipNextLoad=false;
            }
            else
            {
                // Otherwise the ad is loaded but not shown from here, and MainActivity opens after
                // 2500 ms.
                AppOpenManager.adUnitId = Ads_data.getAdmobopenappadbetaid();
                CommanApplication.instance.initAppOpenManager();
                CommanApplication.appOpenManager.loadAd();
                handler = new Handler();
                runnable = () -> {
                    // A splash closed during the delay (back pressed) opens nothing.
                    if (isFinishing()) return;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                };
                handler.postDelayed(runnable, 2500);
            }
        } else {
            AppOpenManager.adUnitId="";
            CommanApplication.instance.initAppOpenManager();

            handler = new Handler();
            runnable = () -> {
                if (isFinishing()) return;
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            };
            handler.postDelayed(runnable, 2500);
        }
    }

    /**
     * Shows the no-internet panel and gives its yes button a ShareRingtoneListener built with this
     * activity, the panel and 0; the network is not checked again from this class.
     */
    public void showNoInternetLayout() {

        RelativeLayout dialognointernet;
        dialognointernet = findViewById(R.id.dialognointernet);
        findViewById(R.id.yes).setOnClickListener(new ShareRingtoneListener(
                this, dialognointernet, 0));
        dialognointernet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        AppOpenManager.skipNextLoad = true;

        super.onBackPressed();
        // finishAffinity closes this activity and the ones below it in the task with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onResume() {
        AppOpenManager.skipNextLoad = true;
        super.onResume();
    }

    /**
     * Counts a network that is still connecting as available, and a null active network as
     * unavailable. It does not prove the internet can be reached, so onCreate also calls
     * isInternetReachable.
     */
    public Boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }



}
