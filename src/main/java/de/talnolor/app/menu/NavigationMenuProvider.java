package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * Provides the navigation menu (drawer or bottom navigation) of an activity. Providers are
 * parcelable, so that one can be handed to an activity as an intent extra.
 */
public interface NavigationMenuProvider extends Parcelable {
    View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate);

    int getDrawerWidth(Activity activity);

    int getDrawerWidth(Context context);

    void onItemSelected(Context context, String entryName);

    void addEntry(NavigationMenuEntry entry);

    void removeEntry(NavigationMenuEntry entry);

    void applyPendingChanges();
}
