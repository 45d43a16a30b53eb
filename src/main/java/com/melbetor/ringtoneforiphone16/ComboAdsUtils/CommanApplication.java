/*
 * Application entry point that initialises the ad SDKs, analytics and multidex when the process
 * starts. It also offers a timed reachability probe, ad configuration decoded from preferences,
 * and creation of the shared AppOpenManager. The AppOpenManager is not built in onCreate, so
 * initAppOpenManager must be called before appOpenManager is used.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import multidex.MultiDexInstaller;

public class CommanApplication extends Application {
    /**
     * appContext and instance are assigned in onCreate and stay null until it runs.
     */
    public static Context appContext;
    public static AppOpenManager appOpenManager;
    public static CommanApplication instance;
    public SharedPreferences prefs;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        appContext = getApplicationContext();
        // Assigned before preferences are written below, because that write goes through instance.
        instance = this;
        Log.i("MultiDex", "Installing application");
        // Installs the secondary dex files unless the VM already supports multidex.
        installMultiDex: {
            String message;
            // On a VM that loads multidex natively, nothing is installed and only the message is
            // logged.
            if (MultiDexInstaller.vmHasMultidexSupport) {
                message = "VM has multidex support, MultiDex support library is disabled.";
            } else {
                try {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = getApplicationInfo();
                    } catch (RuntimeException e) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                e);
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        // Leaves the labelled block without logging a final message, and setup
                        // continues with preferences.
                        break installMultiDex;
                    }
                    MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
                            "secondary-dexes", "", true);
                    message = "install done";
                } catch (Exception e) {
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    // Any install failure aborts application start with a RuntimeException
                    // carrying the cause's message.
                    throw new RuntimeException(new StringBuilder("MultiDex installation failed (")
                            .append(e.getMessage()).append(").").toString());
                }
            }
            Log.i("MultiDex", message);
        }
        this.prefs = getApplicationContext().getSharedPreferences("AdsDataPrefs", Context.MODE_PRIVATE);
        // The first-write flag is set to true on every launch, not only the first.
        instance.prefs.edit().putBoolean("isdatawritefirst", true).apply();
        FirebaseAnalytics.getInstance(this);
        // The completion listener is empty, so nothing waits for ad initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    // Runs the reachability probe with a timeout; true when it yields an address.
    public boolean isInternetReachable(int timeoutMillis) {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Each call creates a new single-thread executor for the probe, shut down at the end.
            Future future = executor.submit(InternetReachabilityProbe.probe);
            // Waits at most timeoutMillis. On timeout, interruption or a probe failure,
            // inetAddress stays null and false is returned.
            inetAddress = (InetAddress) future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } catch (ExecutionException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } catch (TimeoutException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        } finally {
            // shutdownNow interrupts a probe that is still running after a timeout.
            executor.shutdownNow();
        }
        // Example: with a 2000 ms limit, a probe that yields an address in 300 ms gives true,
        // while one still blocked at 2000 ms gives false.
        return (inetAddress == null || inetAddress.equals("")) ? false : true;
    }

    public AppAdAllData_Pojo getAdsData() {
        // Decodes the JSON saved under allads_details on every call, making a new Gson and a new
        // object each time.
        return new Gson().fromJson(this.prefs.getString("allads_details", ""), AppAdAllData_Pojo.class);
    }

    public void initAppOpenManager() {
        // Each call builds a new manager, which registers itself with the application and the
        // process lifecycle, so calling twice leaves both managers registered.
        appOpenManager = new AppOpenManager(this);
    }
}
