/*
 * Serves two unrelated click actions chosen by the constructor's action number, with target and
 * extra cast to different types in each branch. Action 0, on the splash screen, checks
 * connectivity, then starts the remote data check and hides a layout. Any other action copies a
 * ringtone's raw audio resource into the app's external files directory and offers it through a
 * share chooser, using a content URI from FileProvider.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.activity.SplashActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import ui.AppContextHolder;

public final class ShareRingtoneListener implements View.OnClickListener {
   public final int action;
   public final Object target;
   public final Object extra;
   
   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            SplashActivity splashActivity = (SplashActivity) this.target;
            RelativeLayout relativeLayout = (RelativeLayout) this.extra;
            // Both the network check and the reachability probe must pass. If either fails, only a
            // toast is shown and the layout stays visible for another try.
            if (!splashActivity.isNetworkAvailable() || !CommanApplication.instance.isInternetReachable(1000)) {
               Toast.makeText(splashActivity, "Please Connect Internet \nConnection", Toast.LENGTH_SHORT).show();
               return;
            }
            // Data is checked before the layout is hidden, so the layout stays up if the call
            // throws.
            splashActivity.checkRemoteData();
            relativeLayout.setVisibility(View.GONE);
            return;
         default:
            AppContextHolder holder = (AppContextHolder) this.target;
            RingtoneModel ringtone = (RingtoneModel) this.extra;
            Objects.requireNonNull(holder);
            int resourceId = ringtone.getResourceId();
            String fileName = ringtone.getName() + ".mp3";
            // The file name comes from the ringtone name, so sharing the same ringtone again
            // overwrites the earlier copy.
            File file = new File(holder.context.getExternalFilesDir(null), fileName);

            // Copy raw resource to the new file
            try (InputStream inputStream = holder.context.getResources().openRawResource(resourceId);
                 OutputStream outputStream = new FileOutputStream(file)) {
               byte[] buffer = new byte[1024];
               int bytesRead;
               // read returns -1 at end of stream; the loop also stops on a zero-byte read.
               while ((bytesRead = inputStream.read(buffer)) > 0) {
                  outputStream.write(buffer, 0, bytesRead);
               }
            } catch (IOException e) {
               // A failed copy is logged and nothing is shared.
               e.printStackTrace();
               // The streams are closed by try-with-resources before this return.
               return;
            }

            // Share the file using the file provider
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            // The authority must match a FileProvider declared for the app whose paths cover the
            // external files directory, or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(holder.context, "com.melbetor.ringtoneforiphone16.fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.putExtra(Intent.EXTRA_TEXT, "Check out this ringtone: " + ringtone.getName());
            // Gives the receiving app temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The chooser lets the user pick the target app each time.
            holder.context.startActivity(Intent.createChooser(intent, "Share Ringtone"));
      }
   }
   public ShareRingtoneListener(Object target, Object extra, int action) {
      this.action = action;
      this.target = target;
      this.extra = extra;
   }
}
