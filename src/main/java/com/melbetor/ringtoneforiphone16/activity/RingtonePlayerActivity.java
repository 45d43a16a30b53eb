/*
 * Plays a list of bundled raw-resource ringtones handed over in the launching Intent, starting at
 * the given position, and offers actions to set, share or assign the current one. Playback state
 * lives in public fields: ringtones, currentPosition, mediaPlayer, handler and progressRunnable.
 * Each listener object is built with this activity as its argument, so those fields are what the
 * listeners are given access to. playCurrentRingtone replaces the MediaPlayer, starts it and posts
 * a ProgressUpdater on the handler. Contact assignment runs permission request 101, then the
 * contact picker 999, then onActivityResult; the write-settings path runs
 * requestWriteSettingsPermission, then the settings screen 1000, then onActivityResult.
 */
package com.melbetor.ringtoneforiphone16.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melbetor.ringtoneforiphone16.R;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;
import com.melbetor.ringtoneforiphone16.model.RingtoneUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.listeners.AlarmClickListener;
import app.listeners.NotificationClickListener;
import app.listeners.PlaybackCompletionListener;
import app.listeners.PlaybackSeekListener;
import app.listeners.ProgressUpdater;
import app.listeners.RingtoneClickListener;

public class RingtonePlayerActivity extends AppCompatActivity {
    /**
     * Serves both as the fallback start position and as the int passed to the ringtone,
     * notification and alarm listeners. The play, previous and next buttons pass 1 to the same
     * listener classes instead.
     */
    public static final int DEFAULT_INDEX = 0;
    public SeekBar seekBar;
    public TextView durationText;
    public TextView totalDurationText;
    public TextView ringtoneNameText;
    public ImageView playPauseButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView ringtoneButton;
    public ImageView notificationButton;
    public ImageView contactButton;
    public ImageView alarmButton;
    public ImageView shareButton;
    public ImageView backButton;
    public List<RingtoneModel> ringtones;
    public int currentPosition = DEFAULT_INDEX;
    public MediaPlayer mediaPlayer;
    /**
     * Created during activity construction on the main thread, so this Handler posts its runnables
     * to the main looper, where views may be updated.
     */
    public Handler handler = new Handler();
    public Runnable progressRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_player);

        //initialize views
        seekBar = findViewById(R.id.seekBar);
        durationText = findViewById(R.id.durationTextView);
        totalDurationText = findViewById(R.id.totalDuration);
        ringtoneNameText = findViewById(R.id.ringtone_name);

        playPauseButton = findViewById(R.id.playPauseButton);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);
        ringtoneButton = findViewById(R.id.ringtone);
        notificationButton = findViewById(R.id.notification);
        contactButton = findViewById(R.id.contact);
        alarmButton = findViewById(R.id.alarm);
        shareButton = findViewById(R.id.share);
        backButton = findViewById(R.id.back);


        //retrieving the ringtone list and position passed with intent from previous activity
        ringtones = (List<RingtoneModel>) getIntent().getSerializableExtra("ringtones");
        // The sender must put the list as a Serializable extra under "ringtones". The position
        // falls back to 0 when absent, and both values index the list unchecked in
        // playCurrentRingtone.
        currentPosition = getIntent().getIntExtra("currentPosition", DEFAULT_INDEX);


        // From API 33 the granular media permissions replace the storage ones, so each branch
        // checks the set that applies on this device. The loop stops at the first missing
        // permission, and then the whole set is requested under code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO};
            boolean allPermissionsGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, new String[]{
                        READ_MEDIA_AUDIO,
                        READ_MEDIA_IMAGES,
                        READ_MEDIA_VIDEO
                }, 100);
            }
        } else {

            String[] permissions = {
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
            };
            boolean allPermissionsGranted = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, new String[]{
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                }, 100);
            }
        }

        ringtoneButton.setOnClickListener(new RingtoneClickListener(this, DEFAULT_INDEX));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notificationButton.setOnClickListener(new NotificationClickListener(this, DEFAULT_INDEX));

        alarmButton.setOnClickListener(new AlarmClickListener(this, DEFAULT_INDEX));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so the share follows whichever ringtone is
                // current after next or previous.
                int resourceId = ringtones.get(currentPosition).getResourceId();
                String ringtoneName = ringtones.get(currentPosition).getName() + ".mp3";

                // Copy the raw resource to a file
                File ringtoneFile = new File(getExternalFilesDir(null), ringtoneName);
                // Copies the raw resource into a file in the app-specific external files
                // directory, named after the ringtone plus ".mp3". FileOutputStream truncates an
                // existing file, so sharing the same ringtone again overwrites the earlier copy.
                // Try-with-resources closes both streams even when a read or write fails.
                try (InputStream inputStream = getResources().openRawResource(resourceId);
                     OutputStream outputStream = new FileOutputStream(ringtoneFile)) {
                    // Reads in 1024-byte chunks until read reports no more data.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    // A failed copy is logged and nothing is shared.
                    e.printStackTrace();
                    return;
                }

                // Prepare the share intent
                String ringtoneNameText = ringtones.get(currentPosition).getName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // The authority string must match a FileProvider declared for this app, and the
                // file's directory must be covered by its paths configuration; otherwise
                // getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        RingtonePlayerActivity.this,
                        "com.melbetor.ringtoneforiphone16.fileprovider",
                        ringtoneFile));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this ringtone: " + ringtoneNameText);
                // Lets the receiving app open the content URI without holding a storage permission
                // itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Ringtone"));

            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
                // The request is made when either contact permission is missing. Only with both
                // granted does the picker open directly. Code 101 is handled in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(RingtonePlayerActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(RingtonePlayerActivity.this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RingtonePlayerActivity.this, permissions, 101);
                } else {

                    // Picking from phone entries returns a URI to a phone data row. That is what
                    // lets onActivityResult query the NUMBER column for request code 999.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

                    startActivityForResult(intent, 999);
                }
            }
        });
        // Play the selected ringtone immediately
        playCurrentRingtone();

        // Play/Pause button logic
        playPauseButton.setOnClickListener(new NotificationClickListener(this, 1));

        // Previous and next reuse the alarm and ringtone listener classes, differing from the
        // action buttons above only by the argument 1.
        previousButton.setOnClickListener(new AlarmClickListener(this, 1));
        nextButton.setOnClickListener(new RingtoneClickListener(this, 1));

        seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
    }

    public final void playCurrentRingtone() {
        // The old player is stopped and released before a new one is created, so switching
        // ringtones does not leave two players holding audio resources.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        RingtoneModel currentRingtone = ringtones.get(currentPosition);
        mediaPlayer = MediaPlayer.create(this, ringtones.get(currentPosition).getResourceId());

        int resourceId = currentRingtone.getResourceId();
        String packageName = this.getPackageName();

        String resourceUri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + (resourceId);

        Uri uri = Uri.parse(resourceUri);

        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

        mediaPlayer.start();
        // The button shows pause while audio runs, and onPause switches it back to play.
        playPauseButton.setImageResource(R.drawable.ic_pause_b); // Update play/pause button icon

        if (mediaPlayer != null) {
            // getDuration is in milliseconds, and the seek bar max is set to that same value, so
            // seek bar progress is measured in milliseconds too.
            int totalDuration = mediaPlayer.getDuration();

            totalDurationText.setText(formatTime(totalDuration));
            seekBar.setMax(totalDuration);
            ringtoneNameText.setText(ringtones.get(currentPosition).getName());  // Set ringtone name

            // Each call builds a new ProgressUpdater, stores it in progressRunnable for onDestroy
            // to remove, and posts it to run on the main looper.
            progressRunnable = new ProgressUpdater(this);
            handler.post(progressRunnable);

        }
    }

    /**
     * Integer division drops the sub-second part, and minutes are not capped at 60. For example,
     * 125500 ms gives 125 s, which is 2 minutes and 5 seconds, so the result is "02:05". Likewise,
     * 3725000 ms gives "62:05".
     */
    public final String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1000 comes from requestWriteSettingsPermission. The result code is ignored and
        // canWrite is queried again instead, since that reflects what the user chose on the
        // settings screen.
        if (requestCode == 1000) {
            if (Settings.System.canWrite(this)) {
                // Permission granted
                RingtoneUtils.setMediaTone(this, ringtones.get(currentPosition).getResourceId(), RingtoneManager.TYPE_RINGTONE);
            } else {
                Toast.makeText(this, "Permission required to set ringtone.", Toast.LENGTH_SHORT).show();
            }
        }
        // Only a completed pick with code 999 continues; a cancelled picker returns another result
        // code and is ignored.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            try {
                Uri contactUri = data.getData();

                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
                // Stays empty when the cursor has no row, and the empty number is still passed on
                // to setCntRingtone.
                String phoneNumber = "";
                if (cursor != null && cursor.moveToFirst()) {
                    phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // If the query returned null, close() throws NullPointerException. The catch below
                // then tells the user that no contact tone was set.
                cursor.close();

                // Uses the ringtone that is current when the result arrives, with its name and raw
                // resource id.
                RingtoneUtils.setCntRingtone(this, ringtones.get(currentPosition).getName(), ringtones.get(currentPosition).getResourceId(), phoneNumber);


            } catch (Exception e) {
                // Any failure in the lookup or in setCntRingtone ends here with a short toast, so
                // the activity does not crash.
                e.printStackTrace();
                Toast.makeText(this, "Contact ringtone not set.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Release the MediaPlayer
        super.onDestroy();
        // Setting the field to null after release makes later null checks skip the released
        // player. Removing progressRunnable stops further progress updates.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressRunnable);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player and its position, unlike onDestroy, which releases it.
        if (mediaPlayer != null) {
            playPauseButton.setImageResource(R.drawable.ic_play_b);
            mediaPlayer.pause();  // Pause when the activity is no longer in focus
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Only the first result, READ_CONTACTS, decides whether the picker opens.
            // WRITE_CONTACTS is requested alongside it, but its result is not examined here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, open contacts
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);


                startActivityForResult(intent, 999);
            } else {
                Toast.makeText(this, "Permission required to set ringtone.", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted
            }
        }
    }

    /**
     * Opens the system write-settings screen for this package only when the permission is missing.
     * If it is already granted nothing happens, so the caller must act directly in that case.
     */
    public void requestWriteSettingsPermission() {
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1000); // Request code for permission
        }
    }


}
