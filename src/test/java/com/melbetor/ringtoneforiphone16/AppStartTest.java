/*
 * Runs a cold start from end to end under Robolectric. It checks the application and its first-run
 * prefs flag, then launches the manifest's launcher activity. It expects the splash to hand over
 * to MainActivity within 2500 ms of looper time, then prints MainActivity's visible view tree as
 * indented text. That printout is both the run's output and the input to the final check that a
 * row titled iphone 1 is visible.
 */
package com.melbetor.ringtoneforiphone16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.activity.MainActivity;
import com.melbetor.ringtoneforiphone16.activity.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Run alone, it is the README's start command: it starts the application and the
 * launcher from the manifest on the sample database in stubs/, and prints the screen it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    @After
    public void reset() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void startsFromTheLauncherAndEndsOnTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CommanApplication);
        // Expects the application's own startup to have set isdatawritefirst before any activity
        // exists.
        assertTrue(app.getSharedPreferences("AdsDataPrefs", 0).getBoolean("isdatawritefirst", false));
        // The host's part: the provider that the real system would create from the manifest.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The launcher intent is resolved through the package manager instead of naming
        // SplashActivity, so the test also checks which activity the manifest declares as the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof SplashActivity);
        // The splash's no-internet panel is expected to be hidden on a normal start.
        assertEquals(View.GONE, activity.findViewById(R.id.dialognointernet).getVisibility());
        // The first idle runs work that is already posted. idleFor then moves the looper clock
        // 2500 ms ahead, so the splash's delayed hand-off fires without any real waiting.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Robolectric only records started activities and does not launch them, so the recorded
        // intent is handed to a new MainActivity, as the system would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder("Screen: " + main.getClass().getSimpleName() + "\n");
        print(main.findViewById(android.R.id.content), "", screen);
        System.out.println(screen);
        // The whole tree is passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(screen.toString(), screen.toString().contains("\"iphone 1\""));
    }

    /**
     * Walks the tree depth first, indenting two spaces per level, and skips invisible or gone
     * views together with all their children. Each line is the class name, then #entry-name when
     * the id has a resource name, then the quoted text for a TextView, for example "  TextView
     * #ringtone_row_name \"iphone 1\"".
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // getResourceEntryName throws for an id that has no entry in the resources, and such a
            // view is printed without an id.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // a generated id
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
