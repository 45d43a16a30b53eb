/*
 * Keeps the seek bar and time label in step with playback by reading the player's position and
 * reposting itself on the activity's handler every second.
 */
package app.listeners;

import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;

public class ProgressUpdater implements Runnable {
   public final RingtonePlayerActivity activity;
   public ProgressUpdater(RingtonePlayerActivity activity) {
      this.activity = activity;
   }
   @Override
   public void run() {
      // Once the player stops or is gone it doesn't repost, which ends the loop until a new
      // updater is posted.
      if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
         int currentPosition = activity.mediaPlayer.getCurrentPosition();
         activity.seekBar.setProgress(currentPosition);
         activity.durationText.setText(activity.formatTime(currentPosition));
         activity.handler.postDelayed(this, 1000);
      }
   }
}
