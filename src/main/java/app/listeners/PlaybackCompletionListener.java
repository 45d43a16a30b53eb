/*
 * Resets the player screen when a ringtone finishes: the seek bar returns to zero, the time label
 * shows zero, and the play icon returns so the next click starts playback again.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.melbetor.ringtoneforiphone16.R;
import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final RingtonePlayerActivity activity;
   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      activity.seekBar.setProgress(0);
      activity.durationText.setText(activity.formatTime(0));
      activity.playPauseButton.setImageResource(R.drawable.ic_play_b);
   }
   public PlaybackCompletionListener(RingtonePlayerActivity activity) {
      this.activity = activity;
   }
}
