/*
 * Robolectric tests of the ad and connectivity behaviour. They cover the no-internet screen opened
 * by a lost-connection broadcast, the show rules and delay windows of both interstitial managers,
 * and the app-open manager's show, skip, failure and expiry paths. Each test drives the main
 * looper by hand with idle and idleFor, so timed steps run only when a test moves the clock. The
 * managers' static state outlives a single test, so reset runs before and after each one.
 */
package com.melbetor.ringtoneforiphone16;

import static com.melbetor.ringtoneforiphone16.AppTestSupport.idle;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.idleFor;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.storeAdsData;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.useDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdConfigStore;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobStatusAdapter;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AppOpenManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.FacebookAdStatusAdapter;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.FacebookInterstitialManager;
import com.melbetor.ringtoneforiphone16.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import adresult.AdResultHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A plain activity, built fresh for each test because JUnit makes a new instance per test
     * method. The interstitial rounds and broadcasts run on it; it is not the app's main screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** An ad round's caller, as the ringtone list is: the statuses it was handed, in order. */
    static class Results extends ArrayList<String> implements AdConfigStore.AdStatusSink, AdResultHandler {
        @Override
        public void onAdResult(String status) {
            add(status);
        }
    }

    /**
     * Runs on both sides of each test, so leftovers from an earlier test, or from this one, never
     * reach the next.
     */
    @Before
    @After
    public void reset() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * Builds a connectivity-change broadcast whose networkInfo extra is an available Wi-Fi
     * NetworkInfo in the given state, with no detailed state.
     */
    private static Intent connectivity(NetworkInfo.State state) {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * Covers the whole no-internet loop: a disconnect opens the screen, its button and keys answer
     * with toasts, and a later connect finishes the screen without opening anything else.
     */
    @Test
    public void lostConnectivityOpensTheNoInternetScreenWhichClosesWhenConnected() {
        CommanApplication.instance.initAppOpenManager();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity.sendBroadcast(connectivity(NetworkInfo.State.DISCONNECTED));
        // Broadcast delivery is posted to the main looper, so no activity is started until the
        // looper is idled.
        idle();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NoInternetConnection.class.getName(), opened.getComponent().getClassName());

        NoInternetConnection screen = Robolectric.buildActivity(NoInternetConnection.class, opened).setup().get();
        screen.findViewById(R.id.btn_tryagain).performClick();
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        // Back and menu are consumed (true), and back also shows a toast, while an ordinary key
        // such as A is passed on (false).
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("No Internet,Please Connect Internet!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        activity.sendBroadcast(connectivity(NetworkInfo.State.CONNECTED));
        idle();
        // The connected broadcast must finish the open screen and must not start a second activity
        // from the main screen.
        assertTrue(screen.isFinishing());
        assertNull("a connected broadcast opens nothing", shadowOf(main.get()).getNextStartedActivity());
    }

    /**
     * Once MainActivity is paused and stopped, a disconnect broadcast must start nothing.
     */
    @Test
    public void aStoppedScreenNoLongerWatchesConnectivity() {
        CommanApplication.instance.initAppOpenManager();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        activity.sendBroadcast(connectivity(NetworkInfo.State.DISCONNECTED));
        idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /**
     * Five requests in a row, each reporting exactly one status, in the order asserted at the end.
     * The size check after the fourth request shows that the third request's status is still
     * pending while its loading dialog is up.
     */
    @Test
    public void adMobShowAdReportsEachOutcomeAndShowsOnTheSecondRequestOutsideTheDelayWindow() throws Exception {
        AdMobInterstitialManager manager = AdMobInterstitialManager.getInstance();
        Results results = new Results();
        // No ad data is stored yet, so this first round is expected to report "  Ad stop by admin"
        // at once.
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        // From here ads are configured with commancounter 20, and showCount is zeroed so the next
        // round starts from a known count.
        storeAdsData(useDatabase("commancounter", "20"));
        AdMobInterstitialManager.showCount = 0;
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        idle();
        assertNotNull("the no-ad path starts a load", manager.interstitialAd);

        AdMobInterstitialManager.showCount = 0;
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        // This request is made while the third round's dialog is still showing, and it is expected
        // to report " Ad Delay, Not Show" at once, which is why three statuses are already in.
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        assertTrue("loading dialog", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, results.size());
        // 800 ms of looper time closes the loading dialog, and the ad shows and is dismissed,
        // which gives the fourth status. Afterwards showCount is 0 and canShow stays false while
        // the delay window runs.
        idleFor(800);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AdMobInterstitialManager.showCount);
        assertFalse("the delay window is open", manager.canShow);
        assertNotNull("the next ad is loading", manager.interstitialAd);

        AdMobInterstitialManager.showCount = 1;
        // canShow is still false, so this fifth round is expected to report " Ad Delay, Not Show".
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        // canShow is still false after 19000 more ms and turns true within the following 1000 ms,
        // which places the end of the delay window inside that second.
        idleFor(19000);
        assertFalse(manager.canShow);
        idleFor(1000);
        assertTrue(manager.canShow);
        assertEquals(Arrays.asList("  Ad stop by admin", "dismissed", " Ad Delay, Not Show", "dismissed",
                " Ad Delay, Not Show"), results);
    }

    /**
     * With ads configured from the unmodified sample data, two requests that show nothing are
     * followed by a third whose ad closes within the 800 ms step. All three report dismissed, and
     * showCount ends at 0.
     */
    @Test
    public void aRoundThatPassedTwoRequestsWithoutAnAdShowsOnTheNext() throws Exception {
        storeAdsData(useDatabase());
        AdMobInterstitialManager manager = AdMobInterstitialManager.getInstance();
        Results results = new Results();
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        // Idling lets any load that the first two requests started finish before the third
        // request.
        idle();
        manager.showAd(activity, new AdMobStatusAdapter(null, results));
        idleFor(800);
        assertEquals(0, AdMobInterstitialManager.showCount);
        assertEquals(Arrays.asList("dismissed", "dismissed", "dismissed"), results);
    }

    /**
     * Follows the same pattern for the second interstitial manager: first an unconfigured round,
     * then configured rounds, then one made inside the delay window.
     */
    @Test
    public void facebookShowAdReportsEachOutcomeAndHoldsTheDelayWindow() throws Exception {
        FacebookInterstitialManager manager = FacebookInterstitialManager.getInstance();
        Results results = new Results();
        manager.showAd(activity, new FacebookAdStatusAdapter(null, results));
        // Before ad data exists, the round reports "  Ad stop by admin" and createAd leaves
        // canShow false.
        manager.createAd(activity);
        assertFalse("ads off: not showable", manager.canShow);
        storeAdsData(useDatabase("commancounter", "20"));
        // canShow is set true by hand because createAd left it false while ads were off.
        manager.canShow = true;
        manager.showAd(activity, new FacebookAdStatusAdapter(null, results));
        idle();
        assertNotNull(manager.fbInterstitial);
        // This round shows the ad loaded above. After the idle, canShow is false and the next load
        // is already under way.
        manager.showAd(activity, new FacebookAdStatusAdapter(null, results));
        idle();
        assertFalse(manager.canShow);
        assertNotNull("the next ad is loading", manager.fbInterstitial);
        // Made inside the window, this round reports " Ad Delay, Not Show". After 20000 ms of
        // looper time canShow is true again.
        manager.showAd(activity, new FacebookAdStatusAdapter(null, results));
        idleFor(20000);
        assertTrue(manager.canShow);
        // Four rounds give four statuses: the unconfigured round, the round that found no ad and
        // started a load, the shown ad, and the delayed round.
        assertEquals(Arrays.asList("  Ad stop by admin", "dismissed", "dismissed", " Ad Delay, Not Show"), results);
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // The process lifecycle provider is set up so that moving the app to the background and
        // back reaches the app-open manager. adUnitId is reset to empty between tests, so it is
        // set here before any load.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager.adUnitId = "app-open";
        CommanApplication.instance.initAppOpenManager();
        AppOpenManager manager = CommanApplication.appOpenManager;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull("the first start loads an ad", loaded);
        assertFalse(AppOpenManager.isShowingAd);

        // Stopping the main screen and starting it again, with 1000 ms in between, sends the
        // process to the background and back. The idleFor covers the delay ProcessLifecycleOwner
        // waits before it reports the stop.
        main.pause().stop();
        idleFor(1000);
        main.start();
        assertTrue(AppOpenManager.isShowingAd);
        idle();
        assertFalse("dismissed", AppOpenManager.isShowingAd);
        // After dismissal the manager is expected to load a new ad, so the field holds a different
        // object.
        assertNotSame("the next ad is loaded", loaded, manager.appOpenAd);
    }

    /**
     * Creates the app-open manager, gives it an ad unit and runs a load to completion. The result
     * is a ready ad with no activity started yet.
     */
    private static AppOpenManager managerWithALoadedAd() {
        CommanApplication.instance.initAppOpenManager();
        AppOpenManager.adUnitId = "app-open";
        CommanApplication.appOpenManager.loadAd();
        idle();
        return CommanApplication.appOpenManager;
    }

    /**
     * Neither the one-shot skipNextLoad flag nor an interstitial on screen may let onStart show
     * the ad. Once both are clear, the next onStart shows it.
     */
    @Test
    public void skipNextLoadAndAnInterstitialOnScreenHoldTheAppOpenAdBack() {
        AppOpenManager manager = managerWithALoadedAd();
        AppOpenManager.skipNextLoad = true;
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);
        assertFalse("one-shot", AppOpenManager.skipNextLoad);
        AdMobInterstitialManager.getInstance().adShowing = true;
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);
        AdMobInterstitialManager.getInstance().adShowing = false;
        manager.onStart();
        assertTrue(AppOpenManager.isShowingAd);
    }

    @Test
    public void aFailedAppOpenShowLetsALaterStartShowAgain() {
        // With no current activity the first show fails and isShowingAd is cleared. After an
        // activity is set, the test needs one more start and idle before a later start is seen to
        // show.
        AppOpenManager manager = managerWithALoadedAd();
        manager.onStart();
        idle();
        assertFalse("no activity to show in: failed", AppOpenManager.isShowingAd);
        AppOpenManager.currentActivity = activity;
        manager.onStart();
        idle();
        manager.onStart();
        assertTrue(AppOpenManager.isShowingAd);
    }

    /**
     * An ad counts as available only while it is younger than 14400000 ms (4 h). A load time of 4
     * h minus 60000 ms (1 min) ago passes, and a load time of exactly 4 h ago does not.
     */
    @Test
    public void aLoadedAdIsAvailableForFourHours() {
        CommanApplication.instance.initAppOpenManager();
        AppOpenManager manager = CommanApplication.appOpenManager;
        assertFalse(manager.isAdAvailable());
        AppOpenManager.adUnitId = "app-open";
        manager.loadAd();
        idle();
        manager.loadTime = new Date().getTime() - 14400000 + 60000;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = new Date().getTime() - 14400000;
        assertFalse(manager.isAdAvailable());
    }

    /**
     * When the splash is waiting for a load that fails, the manager is expected to start
     * MainActivity from the current activity, finish that activity and drop its reference. No ad
     * unit is set in this test.
     */
    @Test
    public void aFailedLoadWhileTheSplashWaitsOpensTheMainScreen() {
        CommanApplication.instance.initAppOpenManager();
        AppOpenManager.showWhenLoaded = true;
        AppOpenManager.currentActivity = activity;
        CommanApplication.appOpenManager.loadAd();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(AppOpenManager.currentActivity);
    }
}
