package com.melbetor.ringtoneforiphone16;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AppOpenManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.FacebookInterstitialManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * What the tests share: a database file of their own for the Firebase replacement, the main looper,
 * and the app's static state, which outlives one test in Robolectric's sandbox.
 */
public final class AppTestSupport {
    public static final String DB_PROPERTY = "firebase.database.file";
    private static final String SAMPLE_DB = System.getProperty(DB_PROPERTY);

    private AppTestSupport() {
    }

    /** Points the Firebase replacement at a copy of the sample database with these iring fields. */
    public static JsonObject useDatabase(String... keysAndValues) throws IOException {
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(new File(SAMPLE_DB).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject iring = root.getAsJsonObject("iring");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            iring.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
        System.setProperty(DB_PROPERTY, file.getPath());
        return iring;
    }

    /** Stores ad data as a finished first run would. */
    public static void storeAdsData(JsonObject iring) {
        CommanApplication.instance.prefs.edit().putString("allads_details", iring.toString())
                .putBoolean("datasaved", true).commit();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Puts the app's static state back as a new process has it. ProcessLifecycleOwner and
     * FileProvider keep theirs across tests too: the started activities they counted and the
     * storage roots of an earlier test.
     */
    public static void reset() throws ReflectiveOperationException {
        System.setProperty(DB_PROPERTY, SAMPLE_DB);
        Object owner = ProcessLifecycleOwner.get();
        setField(owner, "mStartedCounter", 0);
        setField(owner, "mResumedCounter", 0);
        setField(owner, "mPauseSent", true);
        setField(owner, "mStopSent", true);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        if (CommanApplication.appOpenManager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(CommanApplication.appOpenManager);
            CommanApplication.appOpenManager = null;
        }
        AdMobInterstitialManager.instance = null;
        AdMobInterstitialManager.showCount = 0;
        FacebookInterstitialManager.instance = null;
        AppOpenManager.adUnitId = "";
        AppOpenManager.currentActivity = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.showWhenLoaded = false;
        AppOpenManager.skipNextLoad = false;
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
