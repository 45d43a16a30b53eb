/*
 * Robolectric tests that drive SplashActivity through first and later launches, an offline retry,
 * a back press and the ad settings. Each test seeds the database node with useDatabase and may
 * seed a stored copy with storeAdsData. It then builds the splash with startSplash and advances
 * the main looper with idle or idleFor. Finally it checks CommanApplication's preferences and
 * data, the ad managers' static state and whether MainActivity was started. The statics these
 * tests read are shared across tests, so each test starts and ends with reset.
 */
package com.melbetor.ringtoneforiphone16;

import static com.melbetor.ringtoneforiphone16.AppTestSupport.idle;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.idleFor;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.storeAdsData;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.useDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.gson.JsonObject;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AppOpenManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.activity.MainActivity;
import com.melbetor.ringtoneforiphone16.activity.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    @After
    public void reset() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * setup() drives create, start and resume; the tests then call idle or idleFor to run the work
     * the splash posts.
     */
    private static SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call gives null unless
     * another activity was started; the app-open test depends on this.
     */
    private static void assertOpensMainScreen(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunStoresTheWholeNodeSetsUpAdsAndOpensTheMainScreenAfterTheDelay() throws Exception {
        useDatabase("admobintertialid", "remote-interstitial");
        SplashActivity splash = startSplash();
        idle();
        // "datasaved" set to true marks that the first run wrote the node into preferences.
        assertTrue(CommanApplication.instance.prefs.getBoolean("datasaved", false));
        assertEquals("remote-interstitial", CommanApplication.instance.getAdsData().getAdmobintertialid());
        assertNotNull("interstitial loaded", AdMobInterstitialManager.getInstance().interstitialAd);
        // The stored data, its recent apps included, passes as a Serializable (an intent extra).
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(CommanApplication.instance.getAdsData());
        // Timing trace: no activity starts after 2400 ms, and one starts after 100 ms more, so the
        // navigation delay lies between 2400 and 2500 ms past the first idle.
        idleFor(2400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertOpensMainScreen(splash);
    }

    @Test
    public void laterRunWithTheSamePackageKeepsTheStoredData() throws Exception {
        JsonObject iring = useDatabase("admobintertialid", "remote-interstitial");
        // The stored copy differs from the node only in the interstitial id, so reading
        // "stored-interstitial" after launch proves the node was not read again.
        iring.addProperty("admobintertialid", "stored-interstitial");
        storeAdsData(iring);
        SplashActivity splash = startSplash();
        idleFor(2500);
        assertEquals("stored-interstitial", CommanApplication.instance.getAdsData().getAdmobintertialid());
        assertOpensMainScreen(splash);
    }

    @Test
    public void laterRunWithAnotherPackageReadsTheWholeNodeAgain() throws Exception {
        JsonObject iring = useDatabase("admobintertialid", "remote-interstitial");
        // A stored package name other than this app's forces a re-read, so both the package name
        // and the interstitial id must come back from the node.
        iring.addProperty("packagename", "an.old.package");
        iring.addProperty("admobintertialid", "stored-interstitial");
        storeAdsData(iring);
        SplashActivity splash = startSplash();
        idleFor(2500);
        assertEquals("com.melbetor.ringtoneforiphone16", CommanApplication.instance.getAdsData().getPackagename());
        assertEquals("remote-interstitial", CommanApplication.instance.getAdsData().getAdmobintertialid());
        assertOpensMainScreen(splash);
    }

    @Test
    public void laterRunWithNoPackageNodeReadsTheWholeNodeAgain() throws Exception {
        // The node has a null package name while the stored copy names this app, so a null result
        // proves the stored copy was replaced by a fresh read.
        JsonObject iring = useDatabase("packagename", null);
        iring.addProperty("packagename", "com.melbetor.ringtoneforiphone16");
        storeAdsData(iring);
        SplashActivity splash = startSplash();
        idleFor(2500);
        assertNull(CommanApplication.instance.getAdsData().getPackagename());
        assertOpensMainScreen(splash);
    }

    @Test
    public void laterRunAfterAnEmptyFirstReadReadsTheWholeNodeAgain() {
        // The JSON text "null" parses to no object, which imitates an earlier run that set
        // "datasaved" but stored nothing; a non-null result afterwards shows the node was read
        // again.
        CommanApplication.instance.prefs.edit().putString("allads_details", "null").putBoolean("datasaved", true).commit();
        SplashActivity splash = startSplash();
        idleFor(2500);
        assertNotNull(CommanApplication.instance.getAdsData());
        assertOpensMainScreen(splash);
    }

    @Test
    public void backDuringTheDelayClosesTheSplashAndOpensNothing() {
        SplashActivity splash = startSplash();
        idle();
        // Closing during the delay must also stop the timed navigation; otherwise MainActivity
        // would still open at 2500 ms.
        splash.onBackPressed();
        idleFor(2500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunWithACancelledReadGoesOnWithTheStoredData() throws Exception {
        JsonObject iring = useDatabase("admobintertialid", "stored-interstitial");
        storeAdsData(iring);
        // Points the database at a path that does not exist, so the remote read cannot deliver;
        // the stored id must still be served and the navigation still happen.
        System.setProperty(AppTestSupport.DB_PROPERTY, "/nonexistent/database.json");
        SplashActivity splash = startSplash();
        idleFor(2500);
        assertEquals("stored-interstitial", CommanApplication.instance.getAdsData().getAdmobintertialid());
        assertOpensMainScreen(splash);
    }

    @Test
    public void offlineShowsThePanelWhoseRetryToastsUntilOnlineThenFetches() {
        ConnectivityManager cm = (ConnectivityManager) CommanApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored later; a null active network
        // makes the splash treat the device as offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = startSplash();
        View panel = splash.findViewById(R.id.dialognointernet);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Retry while still offline only shows a toast, and the panel stays up.
        splash.findViewById(R.id.yes).performClick();
        assertEquals("Please Connect Internet \nConnection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once a network is back, retry hides the panel and runs the normal fetch, which stores
        // the data and navigates after the usual delay.
        splash.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        idleFor(2500);
        assertTrue(CommanApplication.instance.prefs.getBoolean("datasaved", false));
        assertOpensMainScreen(splash);
    }

    @Test
    public void liveStatusOneShowsTheAppOpenAdWhoseDismissalOpensTheMainScreen() throws Exception {
        // Robolectric does not start manifest content providers, so this initializes
        // ProcessLifecycleOwner by hand for code that observes the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A live status of "1" takes the app-open path. Under the stub SDK, a single idle loads,
        // shows and dismisses the ad, and the dismissal opens MainActivity.
        useDatabase("applivestatus", "1", "admobopenappadbetaid", "remote-app-open");
        SplashActivity splash = startSplash();
        idle();
        assertEquals("remote-app-open", AppOpenManager.adUnitId);
        assertFalse("dismissed", AppOpenManager.isShowingAd);
        assertOpensMainScreen(splash);
        idleFor(2500);
        // The dismissal's intent was already taken, so null here proves the timer did not start a
        // second MainActivity.
        assertNull("no timed navigation", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adsSwitchedOffMarkTheInterstitialNotShowableAndLoadNothing() throws Exception {
        // An ad status of "0" must leave the interstitial unloaded and marked as not showable.
        useDatabase("admobadstatus", "0");
        startSplash();
        idle();
        assertFalse(AdMobInterstitialManager.getInstance().canShow);
        assertNull(AdMobInterstitialManager.getInstance().interstitialAd);
    }
}
