/*
 * Base for home modules that show a ViewPager2 with a TabLayout as page indicator. Subclasses call
 * initPager from their constructor to inflate their layout and find both views. They then call
 * setPagerAdapter to attach an adapter and link the tabs to the pager. Every pager helper does
 * nothing while the pager is missing.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import haf.TabConfigurator;
import haf.PageChangeListener;

public abstract class HomeModulePagerView extends HomeModuleView {

    public TabLayout tabLayout;

    public ViewPager2 pager;

    public HomeModulePagerView(Context context, int variant) {
        super(context, null, 0);
    }

    public HomeModulePagerView(Context context) {
        super(context, null, 0);
    }

    /**
     * Jumps to the first page only when scroll is true; false leaves the pager where it is.
     */
    public final void scrollToStart(boolean scroll) {
        if (pager != null && scroll) {
            pager.setCurrentItem(0);
        }
    }

    public final void setPagerAdapter(RecyclerView.Adapter pagerAdapter) {
        if (pager != null) {
            pager.setAdapter(pagerAdapter);
            // A new mediator links tabLayout to the pager each time an adapter is set, after the
            // adapter is in place.
            new TabLayoutMediator(tabLayout, pager, false, new TabConfigurator()).a();
        }
    }

    public final void setPagerVisible(boolean visible) {
        if (pager != null) {
            pager.setVisibility(visible ? View.VISIBLE : View.GONE);
            // When hidden, the pager collapses (GONE) but the tab layout only becomes INVISIBLE,
            // so it keeps its space.
            tabLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void initPager(
            @LayoutRes int layout,
            @IdRes int viewPagerId,
            @IdRes int tabLayoutId
    ) {
        setLayout(layout);
        // Both lookups run after setLayout, so they search the newly inflated layout, and either
        // may return null.
        pager = (ViewPager2) findViewById(viewPagerId);
        tabLayout = (TabLayout) findViewById(tabLayoutId);
        if (pager != null) {
            pager.c(new PageChangeListener(this));
        }
    }
}
