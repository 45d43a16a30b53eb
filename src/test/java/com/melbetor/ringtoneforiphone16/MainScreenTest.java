/*
 * Robolectric tests of the main screen and of the ringtone view model behind it. The helpers start
 * MainActivity and switch its ViewPager2 to a tab. They find that tab's fragment view and force a
 * layout pass so row holders exist to click and read. Tests check the started intents, the copied
 * files and the favourites that the view model stores as JSON under "ringtone" in the
 * "RingtonePrefs" preferences. AppTestSupport.reset runs both before and after each test; the
 * restart test depends on preferences outliving one activity instance within a single test.
 */
package com.melbetor.ringtoneforiphone16;

import static com.melbetor.ringtoneforiphone16.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.activity.MainActivity;
import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;
import com.melbetor.ringtoneforiphone16.model.RingtoneViewModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final SharedPreferences prefs =
            CommanApplication.appContext.getSharedPreferences("RingtonePrefs", Context.MODE_PRIVATE);

    @Before
    @After
    public void reset() throws Exception {
        AppTestSupport.reset();
    }

    private static MainActivity startMain() {
        // setup drives the activity to resumed, and idle then runs the work that the startup
        // posted to the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    // The list of one tab: the view of the fragment that ViewPager2 tags "f" + position.
    private static RecyclerView list(MainActivity main, int tab) {
        // Switching without a smooth scroll and then idling lets the tab's fragment attach; until
        // then findFragmentByTag finds nothing and requireView cannot succeed.
        main.viewPager.setCurrentItem(tab, false);
        idle();
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A measure and a layout into a 1080x1920 box make the RecyclerView bind its rows; without
        // this pass findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsTheTabsOverTheHundredRingtonesAndBackLeaves() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("Ringtones", tabs.getTabAt(0).getText().toString());
        assertEquals("Favourites", tabs.getTabAt(1).getText().toString());
        RecyclerView list = list(main, 0);
        // All 100 tones are listed, and names count from 1, so position 0 shows "iphone 1".
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals("iphone 1", text(row(list, 0), R.id.ringtone_row_name));
        // Favourites start empty here because of the reset and the empty preferences.
        assertEquals(0, list(main, 1).getAdapter().getItemCount());

        main.findViewById(R.id.back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingARowRunsTheAdRoundThenOpensThePlayerOnIt() {
        MainActivity main = startMain();
        // The player start is looked for only after idle, because the click does not start it
        // straight away.
        row(list(main, 0), 2).itemView.performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RingtonePlayerActivity.class.getName(), started.getComponent().getClassName());
        // Position 2 is the third tone, "iphone 3" with R.raw.iphone3. The whole list of 100
        // travels as a serialized extra so the player can move between tones.
        assertEquals(2, started.getIntExtra("currentPosition", -1));
        List<RingtoneModel> ringtones = (List<RingtoneModel>) started.getSerializableExtra("ringtones");
        assertEquals(100, ringtones.size());
        assertEquals("iphone 3", ringtones.get(2).getName());
        assertEquals(R.raw.iphone3, ringtones.get(2).getResourceId());
    }

    @Test
    public void aFavouriteShowsOnItsRowInTheFavouritesTabAndAfterARestart() {
        MainActivity main = startMain();
        RecyclerView list = list(main, 0);
        // Marking row 1 flips its button label to "Unfavourite" in place and adds exactly that
        // tone to the Favourites tab.
        row(list, 1).itemView.findViewById(R.id.ringtone_row_favourite).performClick();
        idle();
        assertEquals("Unfavourite", text(row(list, 1), R.id.ringtone_row_favourite));
        RecyclerView favourites = list(main, 1);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("iphone 2", text(row(favourites, 0), R.id.ringtone_row_name));

        // A fresh activity reads the stored list back, so row 1 stays marked and row 0 does not.
        RecyclerView afterRestart = list(startMain(), 0);
        assertEquals("Unfavourite", text(row(afterRestart, 1), R.id.ringtone_row_favourite));
        assertEquals("Favourite", text(row(afterRestart, 0), R.id.ringtone_row_favourite));
    }

    @Test
    public void sharingFromARowCopiesTheToneAndOffersItThroughTheFileProvider() {
        MainActivity main = startMain();
        row(list(main, 0), 0).itemView.findViewById(R.id.ringtone_row_share).performClick();
        // Sharing copies the raw tone into the app's external files directory as "<name>.mp3"
        // before offering it.
        File copy = new File(main.getExternalFilesDir(null), "iphone 1.mp3");
        assertTrue(copy.length() > 0);
        // The chooser is found among the application's started activities, not the activity's.
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals("Check out this ringtone: iphone 1", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in "iphone 1.mp3" is percent-encoded in the FileProvider URI, and the
        // read-grant flag lets the receiving app open it.
        assertEquals("content://com.melbetor.ringtoneforiphone16.fileprovider/files/iphone%201.mp3", uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void toggleFavoriteFlipsTheRingtoneWithTheSameResourceIdAndSavesTheList() {
        RingtoneViewModel model = new RingtoneViewModel(prefs);
        // The argument is a separate object with a different name but the resource id of iphone3.
        // Since index 2 flips and index 1 does not, toggleFavorite matches by resource id and then
        // writes the list back to preferences.
        model.toggleFavorite(new RingtoneModel(R.raw.iphone3, "a separate copy"));
        List<RingtoneModel> held = model.getAllRingtones().getValue();
        assertTrue(held.get(2).isFavorite());
        assertFalse(held.get(1).isFavorite());
        assertTrue(prefs.getString("ringtone", "").contains("\"favorite\":true"));
    }

    @Test
    public void storedFavouritesFollowTheirNamesToThisBuildsResources() {
        // The stored entry carries a resource id that no current tone uses. Its favourite flag
        // still lands on index 4 under R.raw.iphone5, so stored entries are matched by name, and
        // the full list of 100 is rebuilt around them.
        RingtoneModel earlierBuild = new RingtoneModel(0x7f0f0001, "iphone 5");
        earlierBuild.setFavorite(true);
        prefs.edit().putString("ringtone", new Gson().toJson(Arrays.asList(earlierBuild))).commit();
        List<RingtoneModel> held = new RingtoneViewModel(prefs).getAllRingtones().getValue();
        assertEquals(100, held.size());
        assertEquals(R.raw.iphone5, held.get(4).getResourceId());
        assertTrue(held.get(4).isFavorite());
        assertFalse(held.get(0).isFavorite());
    }

    @Test
    public void theFactoryMakesTheRingtoneModelAndRefusesAnUnrelatedClass() {
        RingtoneViewModel.Factory factory = new RingtoneViewModel.Factory(prefs);
        // The factory only knows RingtoneViewModel; any other ViewModel class is refused with
        // IllegalArgumentException.
        assertNotNull(factory.create(RingtoneViewModel.class));
        assertThrows(IllegalArgumentException.class, () -> factory.create(UnrelatedModel.class));
    }

    public static class UnrelatedModel extends ViewModel {
    }
}
