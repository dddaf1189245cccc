/*
 * Connects a TabLayout and a ViewPager2 inside a fragment to a list of tab entries, each giving a
 * fragment, a tag, a title and an icon. setup must run first: it stores the tabs and the views it
 * finds, which getCurrentTag, selectTab and observeSelection read. It also builds a
 * FragmentStateAdapter over the entries and lets TabLayoutMediator label each tab according to
 * tabStyle. The selected tab's tag is saved in the "tabhost" preference map when the owner's view
 * is destroyed, and it is restored at a later setup with the same tag list. Subclasses may
 * override onViewReady and onTabFragmentCreated, which coroutines call once the owner's view or a
 * tab fragment is resumed.
 */
package de.talnolor.ui.view;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.talnolor.common.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import talnolor.EventHost;
import talnolor.Preferences;
import talnolor.SharedPreferencesStore;
import talnolor.TabEntry;

public class TabbedViewPagerHelper {

    /**
     * Sets what the mediator puts on each tab: TEXT shows titles only, ICON shows icons only, and
     * CUSTOM and HOME_MODULE show a title plus the icon when one is set.
     */
    public enum TabStyle {
        TEXT,
        ICON,
        CUSTOM,
        HOME_MODULE
    }

    @NonNull
    public final Fragment owner;
    @NonNull
    public final TabStyle tabStyle;
    @Nullable
    public final Integer tabTint;
    /**
     * When true, the selected tag is saved on view destroy and reselected at setup; set it before
     * calling setup.
     */
    public boolean restoreSelection = true;
    /**
     * Read only inside setup, so set it before then; its default of false stops the user from
     * swiping between pages.
     */
    public boolean userInputEnabled;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    /**
     * Null until setup runs; the adapter, the key builder and the tag lookups all read it.
     */
    public List<? extends TabEntry> tabs;

    public TabbedViewPagerHelper(@NonNull Fragment owner, @NonNull TabStyle tabStyle, @Nullable Integer tabTint, int defaults) {
        // flag 2 in defaults selects the text style
        if ((defaults & 2) != 0) {
            // For example, defaults of 2 or 3 force TEXT, while 1 keeps the style that was passed
            // in.
            tabStyle = TabStyle.TEXT;
        }
        this.owner = owner;
        this.tabStyle = tabStyle;
        // the given tint is not applied
        this.tabTint = null;
    }

    /**
     * Called when the owner's view is resumed after set up. Does not guarantee that any fragment is attached to the parent yet.
     *
     * @param view The owner's view
     */
    public void onViewReady(@NonNull View view) {
        // do nothing
    }

    /**
     * Called when a tab fragment created for the pager is resumed
     *
     * @param fragment The tab fragment
     */
    public void onTabFragmentCreated(EventHost fragment) {
        // do nothing
    }

    @NonNull
    public final String buildTabKey() {
        // Joins every tag with no length limit (-1), so tags a and b give "tab|a|b"; another tag
        // list or another order yields a different key and so a separate saved selection.
        return "tab|" + CollectionsKt.joinToString(tabs, "|", "", "", -1, "...", it -> it.tag);
    }

    @Nullable
    public final String getCurrentTag() {
        if (pager == null) {
            return null;
        }
        // A current item beyond the list gives null instead of throwing.
        TabEntry current = CollectionsKt.getOrNull(tabs, pager.getCurrentItem());
        if (current == null) {
            return null;
        }
        return current.tag;
    }

    public final void selectTab(int index) {
        if (pager != null) {
            // Jumps without animation, and does nothing before setup has found the pager.
            pager.setCurrentItem(index, false);
        }
    }

    /**
     * Reports the selected tag now and again on every page change, and unregisters when
     * lifecycleOwner is destroyed; call it after setup, because without a pager only the lifecycle
     * observer is added.
     */
    public final void observeSelection(LifecycleOwner lifecycleOwner, Function1<? super String, Unit> callback) {
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                callback.invoke(tabs.get(position).tag);
            }
        };
        if (pager != null) {
            pager.registerOnPageChangeCallback(pageCallback);
            // Called once directly so the caller learns the current tab without waiting for a
            // change.
            pageCallback.onPageSelected(pager.getCurrentItem());
        }
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (pager != null) {
                        pager.unregisterOnPageChangeCallback(pageCallback);
                    }
                    // The observer removes itself so it no longer holds the page callback after
                    // destroy.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }


    /**
     * Sets up the tab navigation
     *
     * @param parent  The parent where TabLayout with id "tabs" and the viewpager are
     * @param pagerId the id of the ViewPager2 inside the parent
     * @param tabs    A list of the tabs to display
     */
    public final void setup(@NonNull View parent, int pagerId, @NonNull List<? extends TabEntry> tabs) {
        // The owner's view lifecycle, not the fragment's own, so the selection is saved each time
        // the owner's view is destroyed.
        Lifecycle lifecycle = owner.getViewLifecycleOwner().getLifecycle();
        LifecycleKt.getCoroutineScope(lifecycle).launchWhenResumed(new SetupCoroutine(null, this));
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (restoreSelection) {
                        SharedPreferencesStore store = Preferences.getMap("tabhost");
                        // Reads tabs and pager at destroy time, so the tab shown at that moment is
                        // saved; the stored tag is null if no pager was found.
                        store.put(buildTabKey(), getCurrentTag());
                    }
                    lifecycle.removeObserver(this);
                }
            }
});
        // Stored before the view lookup, so the destroy observer can still build its key when the
        // pager or the tab layout is absent.
        this.tabs = tabs;
        tabLayout = parent.findViewById(R.id.tabs);
        // Both views must exist; otherwise the tabs are stored but no adapter, mediator or restore
        // is set up.
        if ((pager = parent.findViewById(pagerId)) != null && tabLayout != null) {
            // One entry hides the tab strip (GONE), while two or more show it.
            tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
            pager.setPageTransformer(null);
            pager.setUserInputEnabled(userInputEnabled);
            // Built from the owner, so the pages live in the owner's child fragment manager and
            // follow the owner's lifecycle.
            pager.setAdapter(new FragmentStateAdapter(owner) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    EventHost fragment = tabs.get(position).fragment;
                    // Each returned fragment schedules onTabFragmentCreated for when it resumes,
                    // on the fragment's own lifecycle scope.
                    LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new CreateFragmentCoroutine(fragment, null, TabbedViewPagerHelper.this));
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return tabs.size();
                }

                @Override
                public boolean containsItem(long itemId) {
                    // Must match getItemId: an id counts as present only while some entry holds a
                    // fragment with that identity hash, which lets the adapter drop the state of
                    // fragments no longer in the list.
                    return CollectionsKt.any(tabs, tab -> System.identityHashCode(tab.fragment) == itemId);
                }

                @Override
                public long getItemId(int position) {
                    // Ids follow the fragment object rather than its position, so reordering the
                    // tabs keeps each page matched to its fragment.
                    return System.identityHashCode(tabs.get(position).fragment);
                }
            });
            // autoRefresh true rebuilds the tabs when the adapter's data changes; smoothScroll
            // false makes a tab click jump straight to its page.
            new TabLayoutMediator(tabLayout, pager, true, false, (tab, position) -> {
                if (tabStyle != TabStyle.ICON) {
                    tab.setText(tabs.get(position).titleResId);
                }
                int icon = tabs.get(position).iconResId;
                if (icon != 0 && tabStyle != TabStyle.TEXT) {
                    TabLayout tabParent = tab.parent;
                    if (tabParent == null) {
                        // The icon drawable is loaded from the TabLayout's context, and a tab
                        // without a parent has none to give.
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    tab.setIcon(AppCompatResources.getDrawable(tabParent.getContext(), icon));
                }
            }).attach();
            if (tabTint != null) {
                for (int i = 0, s = tabLayout.getTabCount(); i < s; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null && tab.getIcon() != null) {
                        tab.getIcon().setTint(tabTint);
                    }
                }
            }
            if (restoreSelection) {
                SharedPreferencesStore store = Preferences.getMap("tabhost");
                String tabKey = buildTabKey();
                // Only a key saved earlier changes the page, so a first run keeps the pager's
                // default page.
                if (store.getAllKeys().contains(tabKey)) {
                    String before = store.get(tabKey);
                    int index = -1;
                    int position = 0;
                    // Takes the first entry whose tag equals the saved value, null included, by
                    // using areEqual; index stays -1 when no tag matches.
                    for (TabEntry tab : tabs) {
                        if (Intrinsics.areEqual(tab.tag, before)) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    selectTab(index);
                }
            }
        }
    }
}
