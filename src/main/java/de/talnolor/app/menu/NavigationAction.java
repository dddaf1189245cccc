package de.talnolor.app.menu;

import android.app.Activity;

/**
 * Action to be executed for menu entries. Used inside {@link NavigationActionProvider}
 */
public interface NavigationAction {

    /**
     * Execute this action.
     *
     * @param activity Activity for the action to be performed on.
     */
    void execute(Activity activity);

    /**
     * @return Get this actions title.
     */
    int getTitle();

    /**
     * @return Get this actions icon.
     */
    int getIcon();

    /**
     * @return Get the action icon's inactive variant.
     */
    int getIconInactive();

    /**
     * Get this actions tag
     *
     * @return Returns the tag of this action
     */
    String getTag();

    /**
     * @return Key that describes the action, used as type when tracking menu taps
     */
    String getKey();

    /**
     * @return true, if this action may show a badge.
     */
    boolean getHasBadge();
}
