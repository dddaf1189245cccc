/*
 * Turns a menu tag into its NavigationAction, records a menu-item-pressed event typed by the
 * action's key, then runs the action on the activity given at construction.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;

import de.talnolor.tracking.Webbug;

public class MainNavigationHandler implements NavigationHandler {
    public final Activity activity;

    public MainNavigationHandler(Activity activity) {
        this.activity = activity;
    }
    @Override
    public boolean performNavigation(Context context, String tag) {
        if (tag == null) {
            return false;
        }

        NavigationAction action = NavigationActionProvider.getActionByTag(tag);
        if (action == null) {
            return false;
        }

        // A null key is tracked as the type "?".
        String type = action.getKey() != null ? action.getKey() : "?";

        Webbug.trackEvent("menu-item-pressed", new Webbug.Param("type", type));

        action.execute(activity);
        // Returns false on this path as well, so the result is false for every input.
        return false;
    }
}
