/*
 * Acts on RingtonePlayerActivity's shared state (ringtone list, current position, media player,
 * play/pause button and handler) in response to button clicks. The behaviour is chosen by the
 * action number fixed at construction.
 */
package app.listeners;

import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.View;

import com.melbetor.ringtoneforiphone16.R;
import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneUtils;

import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {
   public final int action;
   public final RingtonePlayerActivity activity;
   @Override
   public final void onClick(View view) {
      // Action 0 sets the current ringtone as the notification tone. Any other action toggles
      // play and pause.
      switch (this.action) {
         case 0:
            {
               RingtonePlayerActivity activity = this.activity;
               Objects.requireNonNull(activity);
               // Without write-settings access the request is made instead and no tone is set, so
               // the user must click again after granting it.
               if (!Settings.System.canWrite(activity)) {
                  activity.requestWriteSettingsPermission();
               } else {
                  RingtoneUtils.setMediaTone(activity, activity.ringtones.get(activity.currentPosition).getResourceId(), RingtoneManager.TYPE_NOTIFICATION);
               }
            }
            return;
         default:
            {
               RingtonePlayerActivity activity = this.activity;
               // The icon shows the action the next click will take: play while paused, pause
               // while playing.
               if (activity.mediaPlayer.isPlaying()) {
                  activity.mediaPlayer.pause();
                  activity.playPauseButton.setImageResource(R.drawable.ic_play_b);
               } else {
                  activity.mediaPlayer.start();
                  activity.playPauseButton.setImageResource(R.drawable.ic_pause_b);
                  // The new updater replaces the activity's progressRunnable before it is posted.
                  // It reposts itself every second only while the player is playing, so after a
                  // pause it stops on its next run.
                  ProgressUpdater updater = new ProgressUpdater(activity);
                  activity.progressRunnable = updater;
                  activity.handler.post(updater);
               }
            }
            return;
      }
   }
   public NotificationClickListener(RingtonePlayerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }
}
