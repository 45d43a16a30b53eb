/*
 * Labels each pager tab by position: position 0 gets the ringtones title and any other position
 * the favourites title, matching the two adapter pages.
 */
package tabs;

import com.google.android.material.tabs.TabLayoutMediator;
import com.melbetor.ringtoneforiphone16.R;

/**
 * Names the tabs after the pages of RingtonePagerAdapter.
 */
public final class TabConfigurator {

    public static final TabLayoutMediator.TabConfigurationStrategy STRATEGY =
            (tab, position) -> tab.setText(position == 0 ? R.string.tab_ringtones : R.string.tab_favourites);

    private TabConfigurator() {
    }
}
