/*
 * Seeks playback when the user drags the seek bar, using the bar's progress directly as a
 * millisecond position, the same unit ProgressUpdater writes from getCurrentPosition.
 */
package app.listeners;

import android.widget.SeekBar;

import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;

public class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final RingtonePlayerActivity activity;
   public PlaybackSeekListener(RingtonePlayerActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress set by code, such as ProgressUpdater's, is ignored so it doesn't seek the player
      // back.
      if (fromUser && activity.mediaPlayer != null) {
         activity.mediaPlayer.seekTo(progress);
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      // No action needed
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // No action needed
   }
}
