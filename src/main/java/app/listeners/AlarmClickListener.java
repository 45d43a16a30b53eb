package app.listeners;

import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneUtils;

import java.util.Objects;

public final class AlarmClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;
   @Override
   public final void onClick(View view) {
      // Actions 0 and 1 need the target to be a RingtonePlayerActivity, and any other action needs
      // a MaterialDatePicker. A mismatch throws ClassCastException.
      switch (this.action) {
         case 0:
            {
               RingtonePlayerActivity activity = ((RingtonePlayerActivity) this.target);
               Objects.requireNonNull(activity);
               if (!Settings.System.canWrite(activity)) {
                  activity.requestWriteSettingsPermission();
               } else {
                  // Applies the current ringtone as the alarm tone, once write-settings access is
                  // granted.
                  RingtoneUtils.setMediaTone(activity, activity.ringtones.get(activity.currentPosition).getResourceId(), RingtoneManager.TYPE_ALARM);
               }
            }
            return;
         case 1:
            {
               RingtonePlayerActivity activity = ((RingtonePlayerActivity) this.target);
               // Steps back only while above index 0, so at the first ringtone the click does
               // nothing.
               if (activity.currentPosition > 0) {
                  activity.currentPosition--;
                  activity.playCurrentRingtone();
               }
            } return;
         default:
            // The picker's own header-toggle handler has no public counterpart in the Material
            // library; the target is only checked to be a MaterialDatePicker.
            Objects.requireNonNull((MaterialDatePicker<?>) this.target);
            return;
      }
   }
   public AlarmClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }
}
