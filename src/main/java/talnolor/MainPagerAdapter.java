/*
 * Supplies a two-page pager. Position 0 gets a new request details fragment and any other position
 * gets a new response details fragment.
 */
package talnolor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(ComposeBaseActivity composeBaseActivity) {
        super(composeBaseActivity);
    }

    @Override
    public final Fragment createFragment(int i) {
        return i == 0 ? new LogDetailsRequestFragment() : new LogDetailsResponseFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
