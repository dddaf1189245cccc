/*
 * Menu provider that shows the menu entries in a BottomNavigationBar instead of a drawer. The
 * entries sit in a static LiveData list shared by all instances: prepareMenu fills it from
 * BottomNavigationBuilder, and applyPendingChanges copies it, lets the inherited updater apply the
 * queued changes and posts the result. Tab taps update activeTag and are passed to a
 * MainNavigationHandler, while a TagObserver on the bar follows drawerEntryChanged. When the
 * config key USE_BOTTOM_NAVIGATION is false, the bar is hidden and null is returned.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;
import java.util.List;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider implements BottomNavigationBar.TabSelectedListener {

    protected static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new Parcelable.Creator<TalnolorBottomNavigationProvider>() {
        @Override
        public TalnolorBottomNavigationProvider createFromParcel(Parcel source) {
            return null;
        }

        @Override
        public TalnolorBottomNavigationProvider[] newArray(int size) {
            return new TalnolorBottomNavigationProvider[0];
        }
    };
    /**
     * Static, so every instance and activity sees the same entry list.
     */
    private static final MutableLiveData<List<NavigationMenuEntry>> bottomNavigationItems = new MutableLiveData<>();

    private BottomNavigationBar bottomNavigationBar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public View getContentView() {
        return bottomNavigationBar;
    }

    @Override
    public void applyPendingChanges() {
        final MutableLiveData<List<NavigationMenuEntry>> actionProvider = bottomNavigationItems;
        final List<NavigationMenuEntry> elements = actionProvider.getValue();
        // Changes are applied to a copy rather than to the list the LiveData holds; a null value
        // starts from an empty list.
        final List<NavigationMenuEntry> newElements = elements != null ? new LinkedList<>(elements) : new LinkedList<>();
        navigationMenuUpdater.applyChanges(newElements);
        // postValue delivers the list later on the main thread, so a getValue call right after can
        // still return the old list.
        actionProvider.postValue(newElements);
    }

    @Override
    public int getDrawerWidth(Activity activity) {
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate) {
        // A bar inflated for another activity is not reused. A fresh handler and bar are built for
        // the current one.
        if (bottomNavigationBar == null || bottomNavigationBar.getContext() != activity) {
            navigationDelegate = new MainNavigationHandler(activity);
            bottomNavigationBar = (BottomNavigationBar) LayoutInflater.from(activity).inflate(R.layout.haf_app_bottombar, null);
            if (bottomNavigationBar != null) {
                if (!MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                    bottomNavigationBar.setVisibility(View.GONE);
                    // Clearing the field means each later call inflates again and also returns
                    // null while the config stays false.
                    bottomNavigationBar = null;
                } else {
                    prepareMenu(activity);
                    bottomNavigationBar.setTabSelectedListener(this);
                    bottomNavigationBar.setVisibility(View.VISIBLE);
                    // The observer subscribes to tag changes only while the bar is attached to a
                    // window.
                    bottomNavigationBar.addOnAttachStateChangeListener(new TagObserver());
                }
            }
        }

        return bottomNavigationBar;
    }

    @Override
    public void onTabReselected(Context context, String tag) {
        // Reselecting the active tab navigates to it again, except for the ticket_shop tab.
        if (!"ticket_shop".equals(activeTag) && activeTag != null && activeTag.equals(tag)) {
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabSelected(Context context, String tag) {
        // Only a switch to a different tab publishes the tag and navigates.
        if (activeTag == null || !activeTag.equals(tag)) {
            activeTag = tag;
            onItemSelected(context, activeTag);
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabUnselected(Context context, String tag) {

    }

    @Override
    public void prepareMenu(Context context) {
        if (bottomNavigationBar == null) {
            return;
        }
        final MutableLiveData<List<NavigationMenuEntry>> actionProvider = bottomNavigationItems;
        // Posted, not set, so the bar may first see the previous list.
        actionProvider.postValue(BottomNavigationBuilder.getEntries(context));

        // A fixed tag marks the bar as external and forces that tab to be the active one.
        if (fixedTag != null) {
            bottomNavigationBar.setExternal(true, fixedTag);
            activeTag = fixedTag;
        }
        bottomNavigationBar.setEntries(actionProvider);
    }

    @Override
    public void updateSelectedItem(String tag) {
        // Ignored unless bottom navigation is enabled; a null tag is stored but selects no tab.
        if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            activeTag = tag;
            if (bottomNavigationBar != null && tag != null) {
                bottomNavigationBar.selectTab(tag, false, true);
            }
        }
    }

    @Override
    public int getDrawerWidth(Context context) {
        return 0;
    }
}
