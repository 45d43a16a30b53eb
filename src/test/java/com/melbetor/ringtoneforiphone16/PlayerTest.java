/*
 * Robolectric tests of RingtonePlayerActivity and of RingtoneUtils. setUp gives three raw tones
 * durations of 5000, 6000 and 7000 ms in ShadowMediaPlayer. It also installs HostProvider for the
 * MediaStore and contacts authorities to record inserts and updates, then starts the player at
 * position 1 of a three-tone list. Tests press buttons, drive the seek-bar listener and move the
 * lifecycle through the controller. They then check player state, icons, toasts, Settings.System
 * values and what HostProvider recorded. AppTestSupport.reset runs before and after each test.
 */
package com.melbetor.ringtoneforiphone16;

import static com.melbetor.ringtoneforiphone16.AppTestSupport.idle;
import static com.melbetor.ringtoneforiphone16.AppTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;
import com.melbetor.ringtoneforiphone16.model.RingtoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final int[] TONES = {R.raw.iphone1, R.raw.iphone2, R.raw.iphone3};
    private ActivityController<RingtonePlayerActivity> controller;
    private RingtonePlayerActivity player;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Recorded inserts and updates are read from index 0, so HostProvider is cleared before
        // each test.
        HostProvider.clear();
        Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
        ArrayList<RingtoneModel> ringtones = new ArrayList<>();
        for (int i = 0; i < TONES.length; i++) {
            // Media info is keyed by the android.resource URI of each raw id, and the player's
            // data source has to match it for the shadow to know a duration. Index 1 gets 5000 +
            // 1000 = 6000 ms, which gives the "00:06" and the seek-bar maximum checked later.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + TONES[i]),
                    new ShadowMediaPlayer.MediaInfo(5000 + i * 1000, 0));
            ringtones.add(new RingtoneModel(TONES[i], "iphone " + (i + 1)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtonePlayerActivity.class)
                .putExtra("ringtones", ringtones).putExtra("currentPosition", 1);
        // setup brings the activity to resumed, and playback of "iphone 2" has already begun by
        // the first assertion.
        controller = Robolectric.buildActivity(RingtonePlayerActivity.class, intent).setup();
        player = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.reset();
    }

    // The host's answer to Settings.System.canWrite.
    private void setCanWrite(boolean allowed) {
        shadowOf(player.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                player.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static int icon(ImageView view) {
        // The drawable remembers the resource it was made from, which identifies the play or pause
        // icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String setting(String name) {
        return Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(), name);
    }

    @Test
    public void playsAtOnceAndPausesResumesSeeksProgressesAndCompletes() {
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("iphone 2", player.ringtoneNameText.getText().toString());
        assertEquals("00:06", player.totalDurationText.getText().toString());
        assertEquals(6000, player.seekBar.getMax());
        assertEquals(R.drawable.ic_pause_b, icon(player.playPauseButton));

        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_b, icon(player.playPauseButton));
        player.playPauseButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_b, icon(player.playPauseButton));

        // A user seek to 2000 ms runs after idle. One more simulated second moves the bar to 3000
        // and the text to "00:03". Three seconds after that reach the 6000 ms end, and completion
        // resets the bar to 0, the text to "00:00" and the icon to play.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 2000, true);
        idle();
        assertEquals(2000, player.mediaPlayer.getCurrentPosition());
        idleFor(1000);
        assertEquals(3000, player.seekBar.getProgress());
        assertEquals("00:03", player.durationText.getText().toString());

        idleFor(3000);
        assertEquals(0, player.seekBar.getProgress());
        assertEquals("00:00", player.durationText.getText().toString());
        assertEquals(R.drawable.ic_play_b, icon(player.playPauseButton));
    }

    @Test
    public void previousAndNextPlayTheirRingtoneAndStayWithinTheList() {
        // Next from 1 reaches 2 and stays there at the end. Three presses of previous from 2 stop
        // at 0 rather than going below it.
        player.nextButton.performClick();
        assertEquals(2, player.currentPosition);
        assertEquals("iphone 3", player.ringtoneNameText.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        player.nextButton.performClick();
        assertEquals(2, player.currentPosition);
        player.previousButton.performClick();
        player.previousButton.performClick();
        player.previousButton.performClick();
        assertEquals(0, player.currentPosition);
        assertEquals("iphone 1", player.ringtoneNameText.getText().toString());
    }

    @Test
    public void pausingTheScreenPausesAndDestroyingItReleasesThePlayer() {
        ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
        // Pausing the screen pauses playback and shows the play icon; destroying it releases the
        // player into END and clears the field.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        assertEquals(R.drawable.ic_play_b, icon(player.playPauseButton));
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertNull(player.mediaPlayer);
    }

    @Test
    public void setAsRingtoneAsksForWriteAccessThenSetsItOnReturn() throws Exception {
        setCanWrite(false);
        // Without write access the button asks the settings screen for a result on this package's
        // URI and inserts nothing yet. The flags check keeps the request in this task, as the
        // message explains.
        player.ringtoneButton.performClick();
        Intent request = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("a new task would answer at once, cancelled", 0, request.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(Uri.parse("package:" + player.getPackageName()), request.getData());
        assertTrue(HostProvider.inserts.isEmpty());

        // A cancelled return while access is still denied only shows a toast.
        shadowOf(player).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Permission required to set ringtone.", ShadowToast.getTextOfLatestToast());

        setCanWrite(true);
        // Once access is allowed, an OK return copies the tone into the Music files directory as
        // "<resource id>.mp3". It then inserts a MediaStore row flagged IS_RINGTONE and points
        // Settings RINGTONE at that row, whose content matches the copy's length.
        shadowOf(player).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Ringtone is set", ShadowToast.getTextOfLatestToast());
        File copy = new File(player.getExternalFilesDir(Environment.DIRECTORY_MUSIC), R.raw.iphone2 + ".mp3");
        assertTrue(copy.length() > 0);
        ContentValues inserted = HostProvider.inserts.get(0);
        assertTrue(inserted.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        String ringtone = setting(Settings.System.RINGTONE);
        assertTrue(ringtone, ringtone.endsWith("media/external/audio/media/1"));
        assertEquals(copy.length(), HostProvider.contentOf(Uri.parse(ringtone)).length());
    }

    @Test
    public void setMediaToneMapsEachTypeToItsDefaultAndToast() {
        setCanWrite(true);
        // Each type gets its own flag, default setting and toast. The inserts are numbered in
        // order: notification /1, alarm /2, and type 3 through setMediaTone, which maps to the
        // ringtone, /3.
        player.notificationButton.performClick();
        assertEquals("Notification Tone is set", ShadowToast.getTextOfLatestToast());
        assertTrue(HostProvider.inserts.get(0).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND).endsWith("/1"));

        player.alarmButton.performClick();
        assertEquals("Alarm tone is set", ShadowToast.getTextOfLatestToast());
        assertTrue(HostProvider.inserts.get(1).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertTrue(setting(Settings.System.ALARM_ALERT).endsWith("/2"));

        RingtoneUtils.setMediaTone(player, R.raw.iphone1, 3);
        assertEquals("Ringtone is set", ShadowToast.getTextOfLatestToast());
        assertTrue(HostProvider.inserts.get(2).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue(setting(Settings.System.RINGTONE).endsWith("/3"));
    }

    @Test
    public void contactButtonAsksForContactsThenPicksAPhoneAndSetsThatContactsRingtone() throws Exception {
        player.contactButton.performClick();
        // Request code 101 tags the contacts permission request, so the grant is answered under
        // the same code before the phone picker opens.
        assertEquals(101, shadowOf(player).getLastRequestedPermission().requestCode);
        player.onRequestPermissionsResult(101, new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());

        // HostProvider.row supplies the columns for the picked data row and for the phone lookup:
        // number 5550100 leads to contact id 42 and its lookup key.
        HostProvider.row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "5550100");
        HostProvider.row.put(ContactsContract.PhoneLookup._ID, 42L);
        HostProvider.row.put(ContactsContract.PhoneLookup.LOOKUP_KEY, "lookup-42");
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        assertEquals("Set Contact Ringtone Successfull", ShadowToast.getTextOfLatestToast());
        // The tone is copied into Downloads under this fixed sub-path, and the contact is updated
        // through its lookup URI with a CUSTOM_RINGTONE that opens the same bytes.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "IphoneRingtone/Contact_Rintone/iphone 2.mp3");
        assertTrue(copy.length() > 0);
        assertEquals(ContactsContract.Contacts.getLookupUri(42L, "lookup-42"), HostProvider.updatedUris.get(0));
        String tone = HostProvider.updates.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
        assertEquals(copy.length(), HostProvider.contentOf(Uri.parse(tone)).length());
    }

    @Test
    public void beforeQTheContactRingtoneFileKeepsItsBytesAndTheContactGetsOnlyTheTone() {
        HostProvider.row.put(ContactsContract.PhoneLookup._ID, 42L);
        HostProvider.row.put(ContactsContract.PhoneLookup.LOOKUP_KEY, "lookup-42");
        // SDK_INT is forced to P only for this call, and the finally block sets it back so later
        // tests don't run at that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            RingtoneUtils.setCntRingtone(player, "iphone 2", R.raw.iphone2, "5550100");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals("Set Contact Ringtone Successfull", ShadowToast.getTextOfLatestToast());
        // Below Q the MediaStore insert names a real file path that holds the bytes, and the
        // contact update carries only the CUSTOM_RINGTONE key.
        assertTrue(new File(HostProvider.inserts.get(0).getAsString(MediaStore.MediaColumns.DATA)).length() > 0);
        assertEquals(Collections.singleton(ContactsContract.Contacts.CUSTOM_RINGTONE), HostProvider.updates.get(0).keySet());
    }

    @Test
    public void shareButtonOffersTheCurrentRingtoneThroughTheFileProvider() {
        player.shareButton.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Check out this ringtone: iphone 2", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.melbetor.ringtoneforiphone16.fileprovider/files/iphone%202.mp3",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // As on the main screen, sharing copies "iphone 2.mp3" into external files and offers it
        // through the FileProvider URI.
        assertTrue(new File(player.getExternalFilesDir(null), "iphone 2.mp3").length() > 0);
    }

    @Test
    public void formatTimeGivesMinutesAndSeconds() {
        // Milliseconds are cut to whole seconds: 125000 gives 2 min 5 s, 3600000 gives "60:00"
        // because minutes are not wrapped into hours, and 999 truncates to "00:00".
        assertEquals("02:05", player.formatTime(125000));
        assertEquals("60:00", player.formatTime(3600000));
        assertEquals("00:00", player.formatTime(999));
    }
}
