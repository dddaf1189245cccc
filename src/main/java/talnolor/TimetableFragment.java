/*
 * Shows a tabbed pager under a toolbar titled from eos_ms_headline_information; the toolbar is set
 * up in setupActionBar and reset in onStop, and the fragment reports itself as not a navigation
 * root.
 */
package talnolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.rendavia.mticket.BaseTickeosFragment;
import de.tickeos.mobile.android.R;

public class TimetableFragment extends BaseTickeosFragment {
    public static final int DEFAULT_TAB = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself; the superclass's returned view is not used.
        View view = inflater.inflate(R.layout.eos_ms_fragment_debug_pager, container, false);
        ViewPager2 viewPager = view.findViewById(R.id.tickeos_debug_pager);
        TabLayout tabStrip = view.findViewById(R.id.tickeos_debug_tabstrip);

        DebugPagerAdapter adapter = new DebugPagerAdapter(getChildFragmentManager(), getLifecycle());
        // Keeps one page on each side of the current page built and attached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // The true argument makes the mediator rebuild tabs when the adapter's data changes;
        // TabTitleCurveAdapter configures each tab.
        new TabLayoutMediator(tabStrip, viewPager, true, new TabTitleCurveAdapter(this)).a();

        return view;
    }

    @Override
    public final boolean isNavigationRoot() {
        return false;
    }

    @Override
    public final void setupActionBar() {
        getToolbarController().setTitle(getString(R.string.eos_ms_headline_information));
        getToolbarController().show();
        getToolbarController().refresh();
    }

    @Override
    public final void onStop() {
        getToolbarController().reset();
        super.onStop();
    }
}
