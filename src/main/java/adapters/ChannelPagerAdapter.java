package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ui.ChannelListFragment;

/**
 * The food channel's tabs, one channel list each. Made anew when the sort order changes, so the
 * lists read the new order.
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ChannelPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // Only the visible tab's list is resumed; the other tabs stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every tab gets a new ChannelListFragment, and no position is passed in.
        return new ChannelListFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
