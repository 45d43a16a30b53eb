/*
 * Keeps the list of bundled ringtones and each one's favourite flag, publishes it as LiveData, and
 * saves it as JSON in SharedPreferences under a single key. The constructor loads straight away.
 * On first run it builds the default list and writes it out. On later runs it rebuilds the
 * defaults and copies the favourite flags from the stored JSON, matching entries by name.
 * toggleFavorite flips one entry in place, republishes the same list and writes the whole list
 * again. The nested Factory lets a ViewModelProvider build the class with the SharedPreferences
 * its only constructor needs.
 */
package com.melbetor.ringtoneforiphone16.model;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melbetor.ringtoneforiphone16.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RingtoneViewModel extends ViewModel {
    /**
     * Both loadRingtones and saveRingtones use this key, and its value is the whole list
     * serialized as one JSON array.
     */
    private static final String RINGTONES_KEY = "ringtone";
    /**
     * Set once from the constructor, then only re-set by toggleFavorite with the same mutated list
     * instance. LiveData.setValue must run on the main thread, so the constructor must run there
     * too.
     */
    private final MutableLiveData<List<RingtoneModel>> allRingtones = new MutableLiveData<>();
    /**
     * Every save goes through this instance. The factory supplies it and this class never replaces
     * it.
     */
    private final SharedPreferences sharedPreferences;

    /**
     * Matches by resource id only, so the argument just has to carry the right id. The list
     * entry's own flag is negated and the argument's flag is ignored. For example, an entry whose
     * flag is false becomes true, and calling again sets it back to false.
     */
    public void toggleFavorite(RingtoneModel ringtoneModel) {
        // When no value has been set yet, the list is treated as absent, and nothing is
        // toggled or saved.
        List<RingtoneModel> ringtones = allRingtones.getValue();
        if (ringtones != null) {
            for (RingtoneModel r : ringtones) {
                // The break means only the first entry with a matching id is flipped.
                if (r.getResourceId() == ringtoneModel.getResourceId()) {
                    r.setFavorite(!r.isFavorite());
                    break;
                }
            }
            // The same list instance is changed in place and handed on again. If no id matched, it
            // is still passed to allRingtones.setValue and saved again unchanged.
            allRingtones.setValue(ringtones);
            // Runs after setValue, so observers see the change before the asynchronous write is
            // queued.
            saveRingtones(ringtones);
        }
    }

    /**
     * loadRingtones runs inside the constructor, so getAllRingtones already holds a list by the
     * time any caller can observe it.
     */
    public RingtoneViewModel(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        loadRingtones();
    }

    /**
     * Builds a fresh list of 100 entries, each pairing a raw resource id with a display name. The
     * name is the key loadRingtones matches saved flags on, so renaming an entry loses its saved
     * favourite flag.
     */
    private List<RingtoneModel> initializeDefaultRingtones() {
        List<RingtoneModel> ringtones = new ArrayList<>();
        ringtones.add(new RingtoneModel(R.raw.iphone1, "iphone 1"));
        ringtones.add(new RingtoneModel(R.raw.iphone2, "iphone 2"));
        ringtones.add(new RingtoneModel(R.raw.iphone3, "iphone 3"));
        ringtones.add(new RingtoneModel(R.raw.iphone4, "iphone 4"));
        ringtones.add(new RingtoneModel(R.raw.iphone5, "iphone 5"));
        ringtones.add(new RingtoneModel(R.raw.iphone6, "iphone 6"));
        ringtones.add(new RingtoneModel(R.raw.iphone7, "iphone 7"));
        ringtones.add(new RingtoneModel(R.raw.iphone8, "iphone 8"));
        ringtones.add(new RingtoneModel(R.raw.iphone9, "iphone 9"));
        ringtones.add(new RingtoneModel(R.raw.iphone10, "iphone 10"));
        ringtones.add(new RingtoneModel(R.raw.iphone11, "iphone 11"));
        ringtones.add(new RingtoneModel(R.raw.iphone12, "iphone 12"));
        ringtones.add(new RingtoneModel(R.raw.iphone13, "iphone 13"));
        ringtones.add(new RingtoneModel(R.raw.iphone14, "iphone 14"));
        ringtones.add(new RingtoneModel(R.raw.iphone15, "iphone 15"));
        ringtones.add(new RingtoneModel(R.raw.iphone16, "iphone 16"));
        ringtones.add(new RingtoneModel(R.raw.iphone17, "iphone 17"));
        ringtones.add(new RingtoneModel(R.raw.iphone18, "iphone 18"));
        ringtones.add(new RingtoneModel(R.raw.iphone19, "iphone 19"));
        ringtones.add(new RingtoneModel(R.raw.iphone20, "iphone 20"));

        ringtones.add(new RingtoneModel(R.raw.iphone21, "iphone 21"));
        ringtones.add(new RingtoneModel(R.raw.iphone22, "iphone 22"));
        ringtones.add(new RingtoneModel(R.raw.iphone23, "iphone 23"));
        ringtones.add(new RingtoneModel(R.raw.iphone24, "iphone 24"));
        ringtones.add(new RingtoneModel(R.raw.iphone25, "iphone 25"));
        ringtones.add(new RingtoneModel(R.raw.iphone26, "iphone 26"));
        ringtones.add(new RingtoneModel(R.raw.iphone27, "iphone 27"));
        ringtones.add(new RingtoneModel(R.raw.iphone28, "iphone 28"));
        ringtones.add(new RingtoneModel(R.raw.iphone29, "iphone 29"));
        ringtones.add(new RingtoneModel(R.raw.iphone30, "iphone 30"));


        ringtones.add(new RingtoneModel(R.raw.iphone31, "iphone 31"));
        ringtones.add(new RingtoneModel(R.raw.iphone32, "iphone 32"));
        ringtones.add(new RingtoneModel(R.raw.iphone33, "iphone 33"));
        ringtones.add(new RingtoneModel(R.raw.iphone34, "iphone 34"));
        ringtones.add(new RingtoneModel(R.raw.iphone35, "iphone 35"));
        ringtones.add(new RingtoneModel(R.raw.iphone36, "iphone 36"));
        ringtones.add(new RingtoneModel(R.raw.iphone37, "iphone 37"));
        ringtones.add(new RingtoneModel(R.raw.iphone38, "iphone 38"));
        ringtones.add(new RingtoneModel(R.raw.iphone39, "iphone 39"));
        ringtones.add(new RingtoneModel(R.raw.iphone40, "iphone 40"));



        ringtones.add(new RingtoneModel(R.raw.iphone41, "iphone 41"));
        ringtones.add(new RingtoneModel(R.raw.iphone42, "iphone 42"));
        ringtones.add(new RingtoneModel(R.raw.iphone43, "iphone 43"));
        ringtones.add(new RingtoneModel(R.raw.iphone44, "iphone 44"));
        ringtones.add(new RingtoneModel(R.raw.iphone45, "iphone 45"));
        ringtones.add(new RingtoneModel(R.raw.iphone46, "iphone 46"));
        ringtones.add(new RingtoneModel(R.raw.iphone47, "iphone 47"));
        ringtones.add(new RingtoneModel(R.raw.iphone48, "iphone 48"));
        ringtones.add(new RingtoneModel(R.raw.iphone49, "iphone 49"));
        ringtones.add(new RingtoneModel(R.raw.iphone50, "iphone 50"));



        ringtones.add(new RingtoneModel(R.raw.iphone51, "iphone 51"));
        ringtones.add(new RingtoneModel(R.raw.iphone52, "iphone 52"));
        ringtones.add(new RingtoneModel(R.raw.iphone53, "iphone 53"));
        ringtones.add(new RingtoneModel(R.raw.iphone54, "iphone 54"));
        ringtones.add(new RingtoneModel(R.raw.iphone55, "iphone 55"));
        ringtones.add(new RingtoneModel(R.raw.iphone56, "iphone 56"));
        ringtones.add(new RingtoneModel(R.raw.iphone57, "iphone 57"));
        ringtones.add(new RingtoneModel(R.raw.iphone58, "iphone 58"));
        ringtones.add(new RingtoneModel(R.raw.iphone59, "iphone 59"));
        ringtones.add(new RingtoneModel(R.raw.iphone60, "iphone 60"));



        ringtones.add(new RingtoneModel(R.raw.iphone61, "iphone 61"));
        ringtones.add(new RingtoneModel(R.raw.iphone62, "iphone 62"));
        ringtones.add(new RingtoneModel(R.raw.iphone63, "iphone 63"));
        ringtones.add(new RingtoneModel(R.raw.iphone64, "iphone 64"));
        ringtones.add(new RingtoneModel(R.raw.iphone65, "iphone 65"));
        ringtones.add(new RingtoneModel(R.raw.iphone66, "iphone 66"));
        ringtones.add(new RingtoneModel(R.raw.iphone67, "iphone 67"));
        ringtones.add(new RingtoneModel(R.raw.iphone68, "iphone 68"));
        ringtones.add(new RingtoneModel(R.raw.iphone69, "iphone 69"));
        ringtones.add(new RingtoneModel(R.raw.iphone70, "iphone 70"));



        ringtones.add(new RingtoneModel(R.raw.iphone71, "iphone 71"));
        ringtones.add(new RingtoneModel(R.raw.iphone72, "iphone 72"));
        ringtones.add(new RingtoneModel(R.raw.iphone73, "iphone 73"));
        ringtones.add(new RingtoneModel(R.raw.iphone74, "iphone 74"));
        ringtones.add(new RingtoneModel(R.raw.iphone75, "iphone 75"));
        ringtones.add(new RingtoneModel(R.raw.iphone76, "iphone 76"));
        ringtones.add(new RingtoneModel(R.raw.iphone77, "iphone 77"));
        ringtones.add(new RingtoneModel(R.raw.iphone78, "iphone 78"));
        ringtones.add(new RingtoneModel(R.raw.iphone79, "iphone 79"));
        ringtones.add(new RingtoneModel(R.raw.iphone80, "iphone 80"));



        ringtones.add(new RingtoneModel(R.raw.iphone81, "iphone 81"));
        ringtones.add(new RingtoneModel(R.raw.iphone82, "iphone 82"));
        ringtones.add(new RingtoneModel(R.raw.iphone83, "iphone 83"));
        ringtones.add(new RingtoneModel(R.raw.iphone84, "iphone 84"));
        ringtones.add(new RingtoneModel(R.raw.iphone85, "iphone 85"));
        ringtones.add(new RingtoneModel(R.raw.iphone86, "iphone 86"));
        ringtones.add(new RingtoneModel(R.raw.iphone87, "iphone 87"));
        ringtones.add(new RingtoneModel(R.raw.iphone88, "iphone 88"));
        ringtones.add(new RingtoneModel(R.raw.iphone89, "iphone 89"));
        ringtones.add(new RingtoneModel(R.raw.iphone90, "iphone 90"));



        ringtones.add(new RingtoneModel(R.raw.iphone91, "iphone 91"));
        ringtones.add(new RingtoneModel(R.raw.iphone92, "iphone 92"));
        ringtones.add(new RingtoneModel(R.raw.iphone93, "iphone 93"));
        ringtones.add(new RingtoneModel(R.raw.iphone94, "iphone 94"));
        ringtones.add(new RingtoneModel(R.raw.iphone95, "iphone 95"));
        ringtones.add(new RingtoneModel(R.raw.iphone96, "iphone 96"));
        ringtones.add(new RingtoneModel(R.raw.iphone97, "iphone 97"));
        ringtones.add(new RingtoneModel(R.raw.iphone98, "iphone 98"));
        ringtones.add(new RingtoneModel(R.raw.iphone99, "iphone 99"));
        ringtones.add(new RingtoneModel(R.raw.iphone100, "iphone 100"));

        return ringtones;
    }

    private void loadRingtones() {
        String json = sharedPreferences.getString(RINGTONES_KEY, null);
        List<RingtoneModel> ringtones;
        // Once the key exists, the bundled list is rebuilt and takes only the favourite flags from
        // the stored one, matched by name: raw resource ids may differ from one build to the next.
        if (json != null) {
            // Load from SharedPreferences
            Type type = new TypeToken<List<RingtoneModel>>() {}.getType();
            // Only the names and favourite flags of the stored entries are read. Their stored
            // resource ids are ignored.
            List<RingtoneModel> stored = new Gson().fromJson(json, type);
            ringtones = initializeDefaultRingtones();
            // Compares every default entry with every stored entry, about 100 times the stored
            // count. If a name appears twice in the stored list, the later flag wins: stored
            // "iphone 3" true followed by "iphone 3" false leaves the default entry false.
            for (RingtoneModel r : ringtones) {
                for (RingtoneModel s : stored) {
                    // A stored entry whose name matches no default simply has no effect. A default
                    // with no stored match keeps whatever flag RingtoneModel gave it.
                    if (r.getName().equals(s.getName())) {
                        r.setFavorite(s.isFavorite());
                    }
                }
            }
        } else {
            // Initialize with default ringtones if no data found
            ringtones = initializeDefaultRingtones();
            // Writing the defaults creates the key, so every later launch takes the merge branch
            // instead.
            saveRingtones(ringtones);
        }

        // In the merge branch the rebuilt list is not written back here. Preferences change again
        // only on the next toggleFavorite.
        allRingtones.setValue(ringtones);
    }

    private void saveRingtones(List<RingtoneModel> ringtones) {
        // Serializes each entry's fields as Gson sees them, resource id included, although loading
        // uses only name and favourite.
        String json = new Gson().toJson(ringtones);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(RINGTONES_KEY, json);
        Log.e("TAG", "saveRingtones: "+ringtones.size() );
        // apply() commits to memory at once and writes to disk in the background. It returns
        // nothing, so a failed write is not reported to this method.
        editor.apply();
    }

    /**
     * Handed out as the read-only LiveData type, so callers can observe the list but cannot set
     * it. Changes go through toggleFavorite.
     */
    public LiveData<List<RingtoneModel>>  getAllRingtones() {
        return allRingtones;
    }



    // ViewModel Factory to inject SharedPreferences
    public static class Factory implements ViewModelProvider.Factory {
        /**
         * Passed unchanged to each RingtoneViewModel this factory creates.
         */
        private final SharedPreferences sharedPreferences;

        public Factory(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so asking for ViewModel.class also returns
            // a RingtoneViewModel. The cast to T is unchecked and relies on this test.
            if (modelClass.isAssignableFrom(RingtoneViewModel.class)) {
                return (T) new RingtoneViewModel(sharedPreferences);
            }
            // Any class that RingtoneViewModel cannot be assigned to, such as an unrelated
            // ViewModel subclass, ends here with an exception rather than a null.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
