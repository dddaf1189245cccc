/*
 * Builds the side navigation drawer of a ComposeBaseActivity and keeps its lock mode, its
 * hamburger indicator and the action-bar title in step with the selected menu entry. The
 * constructor takes the menu view from the NavigationMenuProvider, moves it into the activity's
 * drawer_layout and registers a MyDrawerToggle as listener, so that layout must already be set
 * when the constructor runs. setActiveItem and setTitle together choose the shown title. The flags
 * drawerEnabled, swipeWhenDisabled and drawerDisabled decide in updateDrawerLockState whether the
 * drawer can be opened.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.tooltip.TooltipEntry;
import de.talnolor.tooltip.TooltipManager;
import de.talnolor.tracking.Webbug;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import talnolor.ComposeBaseActivity;
import talnolor.TooltipFactory;
import talnolor.TooltipOptions;
import talnolor.TooltipResources;
import talnolor.ViewNavigation;

import java.util.Arrays;
import java.util.Map;

/**
 * Provides a flexible navigation drawer and manages the state of a {@link ComposeBaseActivity}'s drawer
 */
public class NavigationDrawerManager implements MenuActionDelegate {


    public final ComposeBaseActivity activity;

    public final NavigationMenuProvider navigationMenuProvider;

    /**
     * The view placed into the drawer; it also serves as the drawer handle for the open, close and
     * isDrawerOpen calls.
     */
    public final View navigationMenuView;
    /**
     * Maps an entry tag to a string resource id; a missing entry or 0 means no title.
     */
    public final Map<String, Integer> titles;
    /**
     * Last title set. Once it is non-empty, setActiveItem keeps it instead of switching to the new
     * entry's title.
     */
    public String title;

    /**
     * Tag of the selected entry; it changes only when a tag resolves to a NavigationAction.
     */
    public String activeItem;
    public final MyDrawerToggle drawerToggle;
    public final DrawerLayout drawerLayout;

    /**
     * Default true: disabling the drawer only hides the indicator and leaves the swipe gesture
     * working.
     */
    public boolean swipeWhenDisabled = true;

    /**
     * Set by disableDrawer and never cleared in this class; while true, updateDrawerLockState does
     * nothing and setTitle stores titles without showing them.
     */
    public boolean drawerDisabled = false;
    public boolean drawerEnabled = true;

    /**
     * Initializes the Manager.
     * Use {@link #setActiveItem} to set a drawer entry as active and {@link #setTitle(String)} to change the actionbar titles.
     *
     * @param activity           The parent activity.
     * @param navigationMenuProvider The provider of the addable/removable navigation menu entries.
     */
    public NavigationDrawerManager(ComposeBaseActivity activity, ViewNavigation viewNavigation, NavigationMenuProvider navigationMenuProvider) {

        this.activity = activity;
        this.navigationMenuProvider = navigationMenuProvider;
        titles = SideDrawerBuilder.getTitles();
        activeItem = null;
        drawerLayout = activity.findViewById(R.id.drawer_layout);

        LinearLayout mainContainer = activity.findViewById(R.id.main_container);

        // Passes the open description resource and 0 for the close description.
        drawerToggle = new MyDrawerToggle(activity, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);
        drawerLayout.addDrawerListener(drawerToggle);

        navigationMenuView = navigationMenuProvider.getNavigationMenu(activity, this);

        // A view can have only one parent, so addView would throw if the provider returned a view
        // still attached elsewhere, for example to an earlier activity's drawer.
        if (navigationMenuView.getParent() instanceof ViewGroup) {
            ((ViewGroup) navigationMenuView.getParent()).removeView(navigationMenuView);
        }

        // The drawer width comes from the provider; the menu slides in from the start edge.
        drawerLayout.addView(navigationMenuView, new DrawerLayout.LayoutParams(navigationMenuProvider.getDrawerWidth(activity), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            // Shows the home button, which the toggle uses as the drawer indicator.
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        if (activeItem != null) {
            Integer titleResId = titles.get(activeItem);
            String newTitle = titleResId != null && titleResId != 0 ? this.activity.getString(titleResId) : "";
            setTitle(newTitle);
            setActiveItem(activeItem);
        }

        // Synced after the listener and action bar are set up, so the indicator matches the
        // drawer's current open state.
        drawerToggle.syncState();
    }

    public void forceUpdate() {
        drawerToggle.syncState();
    }

    /**
     * @return True if the {@link DrawerLayout} is currently open
     */
    public boolean isDrawerOpen() {
        // False when there is no drawer layout instead of throwing.
        return drawerLayout != null && drawerLayout.isDrawerOpen(navigationMenuView);
    }

    /**
     * Lock rule: closed lock only when the drawer is not enabled and swiping is not allowed;
     * unlocked otherwise. For example, drawerEnabled false with swipeWhenDisabled true hides the
     * indicator but still allows swiping.
     */
    public final void updateDrawerLockState() {
        if (drawerLayout != null && drawerToggle != null && !drawerDisabled) {

            if (!drawerEnabled && !swipeWhenDisabled) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
        }
    }

    /**
     * set the drawer enabled/disabled
     *
     * @param drawerEnabled whether the drawer indicator is shown
     */
    public void setDrawerEnabled(boolean drawerEnabled) {
        this.drawerEnabled = drawerEnabled;
        updateDrawerLockState();
    }

    /**
     * switches swipeable behaviour
     *
     * @param swipeWhenDisabled whether the drawer can still be swiped open while it is disabled
     */
    public void setSwipeWhenDisabled(boolean swipeWhenDisabled) {
        this.swipeWhenDisabled = swipeWhenDisabled;
        updateDrawerLockState();
    }

    /**
     * should only be called in onConfigurationChanged() method of Activity!
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (drawerToggle != null) {
            // Lets the toggle recompute its indicator after a change such as a rotation.
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // True when the toggle consumed the home-button tap by opening or closing the drawer.
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(item);
    }

    public void setTitle(String title) {
        // A null or empty title falls back to the active entry's title resource, and to "" when
        // that resource is missing or 0.
        if (TextUtils.isEmpty(title)) {
            Integer titleResId = titles.get(activeItem);
            title = titleResId != null && titleResId != 0 ? this.activity.getString(titleResId) : "";
        }

        this.title = title;

        // While the drawer is disabled, the title is stored but not pushed to the activity.
        if (!drawerDisabled) {
            if (this.activity != null) {
                this.activity.setTitle(title);
            }
        }
    }

    /**
     * Title priority: an already stored non-empty title, then the action's title, then the app
     * name. For example, selecting "home" with title "Home" sets "Home"; selecting "map"
     * afterwards keeps "Home". An unknown tag leaves activeItem unchanged but is still passed to
     * the provider.
     */
    public void setActiveItem(String child) {
        String title = "";
        NavigationAction action = NavigationActionProvider.getActionByTag(child);
        if (action != null) {
            this.activeItem = child;
            title = activity.getString(action.getTitle());
        }

        if (!TextUtils.isEmpty(this.title)) {
            setTitle(this.title);
        } else if (title.length() > 0) {
            setTitle(title);
        } else { //default
            final Resources res = activity.getResources();
            setTitle(res.getString(R.string.haf_app_name_action));
        }

        navigationMenuProvider.onItemSelected(activity, child);
    }


    public void closeDrawer() {
        // Closes with animation, and only when the drawer is open.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(navigationMenuView, true);
        }
    }

    @Override
    public void hideMenu() {
        closeDrawer();
    }

    @Override
    public void showMenu() {
        // Opens the drawer without checking drawerDisabled.
        drawerLayout.openDrawer(navigationMenuView);
    }

    public void disableDrawer() {
        // Sets the flag first so that later updateDrawerLockState calls cannot unlock the drawer
        // again; only the start-edge drawer is locked.
        drawerDisabled = true;
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    /**
     * Drawer toggle that also records drawer openings, can queue a tooltip on the drawer list, and
     * keeps the drawer drawn above the content while it slides.
     */
    public static class MyDrawerToggle extends ActionBarDrawerToggle {

        public final DrawerLayout drawerLayout;
        public final Activity activity;

        public MyDrawerToggle(Activity activity, DrawerLayout drawerLayout, int contentDescOpen, int contentDescClose) {
            super(activity, drawerLayout, contentDescOpen, contentDescClose);

            this.drawerLayout = drawerLayout;
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);

            Webbug.trackEvent("sidedrawer-displayed");

            // Only activities that implement TooltipFactory get tooltips, and createTooltip may
            // return null.
            if(activity instanceof TooltipFactory) {
                final TooltipManager mgr = ((TooltipFactory) activity).createTooltip(activity.getWindow());
                if(mgr != null) {
                    final String sidedrawerKey = activity.getString(R.string.haf_tooltip_sidedrawer_key);
                    RecyclerView sidedrawerList = drawerLayout.findViewById(R.id.drawer_list);
                    Context context = mgr.context;
                    Resources resources = context.getResources();
                    TooltipResources tooltipResources = mgr.config;
                    // The resource int array lists the drawer items to highlight; the offsets
                    // array holds a single 0.
                    int[] tooltipValues = resources.getIntArray(tooltipResources.drawerItemsToHighlightRes);
                    int[] offsets = {0};
                    // The targeted tooltip is added only when the side-drawer key appears in the
                    // configured key list. showNextTooltip runs either way, so tooltips that are
                    // already queued can still show.
                    if (Arrays.asList(context.getResources().getStringArray(tooltipResources.keysRes)).contains(sidedrawerKey)) {
                        TooltipOptions options = new TooltipOptions(sidedrawerList, tooltipValues, offsets);
                        mgr.addTooltip(sidedrawerKey, TooltipEntry.Type.TARGETED, null, 0, 0, options);
                    }

                    mgr.showNextTooltip();
                }
            }
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);

            // Moving the drawer to the end of the child order makes it draw over the content;
            // requestLayout applies the new order.
            drawerLayout.bringChildToFront(drawerView);
            drawerLayout.requestLayout();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);

            // Redraws the drawer list on every state change, when the list exists.
            View navMenuList = drawerLayout.findViewById(R.id.drawer_list);
            if (navMenuList != null) navMenuList.invalidate();
        }
    }
}
