package androidx.appcompat.app;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.melbetor.ringtoneforiphone16.R;

/**
 * The app's "loading ad" dialog, shown while an interstitial is about to appear.
 */
public final class y_2 {

    private static y_2 instance;
    private Dialog dialog;

    // Returns the single instance.
    public static y_2 b() {
        if (instance == null) {
            instance = new y_2();
        }
        return instance;
    }

    // Shows the dialog over the given activity.
    public void c(Activity activity) {
        a();
        TextView message = new TextView(activity);
        message.setText(R.string.loading_ad);
        message.setPadding(48, 48, 48, 48);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(message);
        dialog.show();
    }

    // Dismisses the dialog when it is showing.
    public void a() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
