package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.melbetor.ringtoneforiphone16.R;

/**
 * The app's "loading ad" dialog, shown while an interstitial is about to appear.
 */
public final class LoadingAdDialog {

    private static LoadingAdDialog instance;
    private Dialog dialog;

    // Returns the single instance.
    public static LoadingAdDialog getInstance() {
        if (instance == null) {
            instance = new LoadingAdDialog();
        }
        return instance;
    }

    // Shows the dialog over the given activity.
    public void show(Activity activity) {
        dismiss();
        TextView message = new TextView(activity);
        message.setText(R.string.loading_ad);
        message.setPadding(48, 48, 48, 48);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(message);
        dialog.show();
    }

    // Dismisses the dialog when it is showing.
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
