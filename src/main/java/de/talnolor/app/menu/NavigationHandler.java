package de.talnolor.app.menu;

import android.content.Context;

/**
 * Carries out the navigation that a menu entry stands for, given by the entry's tag.
 */
public interface NavigationHandler {
    /**
     * @return whether the navigation was handled
     */
    boolean performNavigation(Context context, String tag);
}
