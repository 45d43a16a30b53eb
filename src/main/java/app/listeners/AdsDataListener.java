/*
 * Handles the result of a realtime-database read started from the splash screen. On success it
 * stores the snapshot as JSON in the app's shared preferences and sets a saved flag; on
 * cancellation it only logs. Both paths end by calling SplashActivity.loadAdsAndNavigate, so
 * startup goes on even when the read fails.
 */
package app.listeners;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.CommanApplication;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.melbetor.ringtoneforiphone16.activity.SplashActivity;

public class AdsDataListener implements ValueEventListener {
    public final SplashActivity activity;
    public final DatabaseReference reference;

    public AdsDataListener(SplashActivity activity, DatabaseReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Log.e("TAGdatafull", "onDataChange: " + snapshot);
        // getValue maps the snapshot's children onto the model's fields; an empty node gives null,
        // which Gson writes as the JSON text null.
        AppAdAllData_Pojo model = snapshot.getValue(AppAdAllData_Pojo.class);
        // The JSON is stored before the datasaved flag is set, so code that sees the flag also
        // finds the data.
        CommanApplication.instance.prefs.edit().putString("allads_details", new Gson().toJson(model)).apply();
        CommanApplication.instance.prefs.edit().putBoolean("datasaved", true).apply();
        activity.loadAdsAndNavigate();
        reference.onDisconnect();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        reference.onDisconnect();
        Log.e("TAGerror", "onCancelled: " + error);
        activity.loadAdsAndNavigate();
    }
}
