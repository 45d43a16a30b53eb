/*
 * Drives two controls of RingtonePlayerActivity, chosen by the action number fixed at
 * construction, acting on the activity's ringtone list and current position.
 */
package app.listeners;

import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.View;

import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneUtils;

import java.util.Objects;

public final class RingtoneClickListener implements View.OnClickListener {
   public final int action;
   public final RingtonePlayerActivity activity;
   @Override
   public final void onClick(View view) {
      // Action 0 sets the current ringtone as the phone's ringtone. Any other action moves to
      // the next ringtone.
      switch (this.action) {
         case 0:
            {
               RingtonePlayerActivity activity = this.activity;
               Objects.requireNonNull(activity);
               // Without write-settings access the request is made and nothing is set; a later
               // click after granting does the work.
               if (!Settings.System.canWrite(activity)) {
                  activity.requestWriteSettingsPermission();
               } else {
                  RingtoneUtils.setMediaTone(activity, activity.ringtones.get(activity.currentPosition).getResourceId(), RingtoneManager.TYPE_RINGTONE);
               }
            } return;
         default:
            {
               RingtonePlayerActivity activity = this.activity;
               // The bound keeps the index valid. With 5 ringtones at position 4, the test 4 < 4
               // fails and the click does nothing, so there is no wraparound to the first.
               if (activity.currentPosition < activity.ringtones.size() - 1) {
                  activity.currentPosition++;
                  // The position is advanced first, so playCurrentRingtone plays the new entry.
                  activity.playCurrentRingtone();
               }
            } return;
      }
   }
   public RingtoneClickListener(RingtonePlayerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }
}
