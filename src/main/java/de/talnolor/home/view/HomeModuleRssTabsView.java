/*
 * Hosts a set of RSS tabs in a home module and forwards refresh, tab-refresh and visibility calls
 * to each tab's view. createTabs reads the configured tab ids and adds one RssTabFragment per
 * recognised id whose config has a positive title resource. Each fragment builds a
 * HomeModuleRssView from the config stored in its arguments. addScreenFragment keeps the result
 * callback weakly, and refresh uses it to start an RSS update after the tab views have refreshed.
 */
package de.talnolor.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import de.talnolor.data.rss.RssManager;

import haf.ResultCallback;
import haf.RssSourceList;
import haf.FragmentUtils;
import haf.RssTabFactory;
import haf.RssVisibilityListener;
import haf.HomeModuleRefreshable;
import haf.TabItem;
import haf.BaseTabFragment;
import haf.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeModuleRssTabsView extends HomeModuleTabsView implements HomeModuleRefreshable, RssVisibilityListener {

    /**
     * Held weakly so this view does not keep the callback alive. refresh reads it, so
     * addScreenFragment must run before refresh.
     */
    public WeakReference<ResultCallback> managerRef;

    @Override
    public final void addScreenFragment(FragmentManager fragmentManager, ResultCallback resultCallback) {
        super.addScreenFragment(fragmentManager, resultCallback);
        managerRef = new WeakReference<>(resultCallback);
    }

    @Override
    public final void refreshTabs() {
        for (TabItem tab : tabs) {
            // A tab whose fragment has no view yet, or a view of another type, is skipped, since
            // instanceof is false for null.
            View tabView = tab.fragment.getView();
            if (tabView instanceof HomeModuleRssView) {
                ((HomeModuleRssView) tabView).refreshTabs();
            }
        }
    }

    @Override
    public final void refresh() {
        for (TabItem tab : tabs) {
            if (tab.fragment.getView() instanceof HomeModuleRefreshable) {
                ((HomeModuleRefreshable) tab.fragment.getView()).refresh();
            }
        }
        // The RSS update starts only while the callback has not been garbage-collected.
        ResultCallback resultCallback = managerRef.get();
        if (resultCallback != null) {
            RssManager.getInstance().update(getContext(), resultCallback);
        }
    }

    @Override
    public final void setRssVisible(boolean visible) {
        for (TabItem tab : tabs) {
            View tabView = tab.fragment.getView();
            if (tabView instanceof HomeModuleRssView) {
                ((HomeModuleRssView) tabView).setRssVisible(visible);
            }
        }
    }

    public final void addRssTab(int rssIndex, String name, ArrayList<TabItem> tabs) {
        // Uses fragment.requireContext(), so the module's fragment must be attached when tabs are
        // created.
        RssTabFactory.Config config = RssTabFactory.createConfig(rssIndex, fragment.requireContext());
        // A config whose title resource id is 0 or less adds no tab.
        if (config.titleResId > 0) {
            RssTabFragment fragment = new RssTabFragment();
            Bundle bundle = new Bundle();
            // The whole config is stored under this key, and RssTabFragment reads it back with the
            // same key, so the two strings must match.
            bundle.putSerializable("TabRssView.RSS_INDEX", config);
            fragment.setArguments(bundle);
            tabs.add(new TabItem(name, config.titleResId, 0, fragment));
        }
    }

    public final ArrayList<TabItem> createTabs() {
        // The capacity is only a size hint; the list grows as needed.
        ArrayList<TabItem> newTabs = new ArrayList<>(RssSourceList.values(5).length);
        // Ids are taken in configured order; anything other than RSS_0 to RSS_3 is ignored. For
        // example, "RSS_2" then "RSS_0" gives two tabs with source 2 first, and a repeated id adds
        // that source again.
        for (String tabId : AppSettings.INSTANCE.getStrings("HOME_MODULE_RSS_TABS", "")) {
            switch (tabId) {
                case "RSS_0": {
                    addRssTab(0, "TAB_0", newTabs);
                    break;
                }
                case "RSS_1": {
                    addRssTab(1, "TAB_1", newTabs);
                    break;
                }
                case "RSS_2": {
                    addRssTab(2, "TAB_2", newTabs);
                    break;
                }
                case "RSS_3": {
                    addRssTab(3, "TAB_3", newTabs);
                    break;
                }
            }
        }
        return newTabs;
    }

    protected HomeModuleRssTabsView() {
        super(null);
    }

    public static class RssTabFragment extends BaseTabFragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built from the config stored in the arguments. Its screen fragments go
            // to this fragment's child fragment manager, along with the view lifecycle owner.
            HomeModuleRssView v = RssTabFactory.createView(requireContext(), FragmentUtils.getNavigation(this),
                    (RssTabFactory.Config) requireArguments().getSerializable("TabRssView.RSS_INDEX"), false);
            v.addScreenFragment(getChildFragmentManager(), getViewLifecycleOwner());
            return v;
        }
    }
}
