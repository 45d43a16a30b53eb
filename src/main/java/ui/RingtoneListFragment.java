/*
 * Shows one tab of ringtones, filtered by the favouritesOnly flag that newInstance stores.
 * onCreateView builds a RecyclerView with an AppContextHolder, then observes the activity-scoped
 * view model and rebuilds the shown list on every change. A row tap records its position in
 * tappedPosition and starts an interstitial round with this fragment as both the status sink and
 * the result handler. onAdResult then starts the player with the shown list and that position, so
 * openRingtone must run before onAdResult.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdConfigStore;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobInterstitialManager;
import com.melbetor.ringtoneforiphone16.ComboAdsUtils.AdMobStatusAdapter;
import com.melbetor.ringtoneforiphone16.activity.RingtonePlayerActivity;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;
import com.melbetor.ringtoneforiphone16.model.RingtoneViewModel;

import java.util.ArrayList;

import adresult.AdResultHandler;

/**
 * One tab of the main screen: every bundled ringtone, or only the favourites. A tapped row runs an
 * interstitial round first, and the player opens on its result.
 */
public class RingtoneListFragment extends Fragment implements AdConfigStore.AdStatusSink, AdResultHandler {
    private static final String FAVOURITES_ONLY = "favouritesOnly";
    public RingtoneViewModel viewModel;
    private ArrayList<RingtoneModel> shown = new ArrayList<>();
    private int tappedPosition;

    /**
     * The flag goes into the arguments Bundle so that it survives when the framework recreates the
     * fragment.
     */
    public static RingtoneListFragment newInstance(boolean favouritesOnly) {
        RingtoneListFragment fragment = new RingtoneListFragment();
        Bundle args = new Bundle();
        args.putBoolean(FAVOURITES_ONLY, favouritesOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean favouritesOnly = requireArguments().getBoolean(FAVOURITES_ONLY);
        AppContextHolder adapter = new AppContextHolder(requireContext(), this);
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The activity scope lets both tabs share one list, so a favourite toggled in one shows in
        // the other.
        viewModel = new ViewModelProvider(requireActivity(), new RingtoneViewModel.Factory(
                requireContext().getSharedPreferences("RingtonePrefs", Context.MODE_PRIVATE))).get(RingtoneViewModel.class);
        viewModel.getAllRingtones().observe(getViewLifecycleOwner(), ringtones -> {
            // Each change builds a new list instead of clearing the old one, so the adapter's
            // current list is never changed before setRingtones swaps in the new one.
            shown = new ArrayList<>();
            for (RingtoneModel ringtone : ringtones) {
                // With favouritesOnly false every ringtone passes. With it true, only ringtones
                // marked favourite pass: 5 ringtones with 2 favourites give 2 rows.
                if (!favouritesOnly || ringtone.isFavorite()) {
                    shown.add(ringtone);
                }
            }
            adapter.setRingtones(shown);
        });
        return recyclerView;
    }

    public void openRingtone(int position) {
        tappedPosition = position;
        AdMobInterstitialManager.getInstance().showAd(requireActivity(), new AdMobStatusAdapter(AdConfigStore.instance, this));
    }

    // Whatever the ad round reports, the player opens on the tapped ringtone.
    @Override
    public void onAdResult(String status) {
        Intent intent = new Intent(requireActivity(), RingtonePlayerActivity.class);
        // The copy fixes the rows as they were shown when the round ended. tappedPosition indexes
        // into this filtered list, not the full one, so on the favourites tab position 0 is the
        // first favourite.
        intent.putExtra("ringtones", new ArrayList<>(shown));
        intent.putExtra("currentPosition", tappedPosition);
        startActivity(intent);
    }
}
