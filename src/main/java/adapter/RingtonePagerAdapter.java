/*
 * Supplies the two pages of a ViewPager2: position 0 builds a list of every ringtone and position
 * 1 a favourites-only list. Each page is a new RingtoneListFragment.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ui.RingtoneListFragment;

/**
 * Two pages: every bundled ringtone, then the favourites.
 */
public class RingtonePagerAdapter extends FragmentStateAdapter {

    public RingtonePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only position 1 asks for favourites only; any other position gets the full list.
        return RingtoneListFragment.newInstance(position == 1);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
