/*
 * Base for navigation actions whose stack starts with exactly one screen. populate asks the
 * subclass for that screen and records it as a single operation on the given ScreenNavigation.
 */
package de.talnolor.app.menu.navigationactions;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.app.screennavigation.ScreenNavigation;

import screens.NavigationScreen;

import stackactions.PopulateAction;

import intrinsics.Intrinsics;

public abstract class DefaultStackNavigationAction extends StackNavigationAction {

    public DefaultStackNavigationAction(String tag, int titleId, int icon) {
        super(tag, titleId, icon);
    }

    public abstract NavigationScreen createScreen(FragmentActivity activity);

    @Override
    public void populate(FragmentActivity activity, ScreenNavigation screenNavigation) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenNavigation, "screenNavigation");
        NavigationScreen screen = createScreen(activity);
        // The operation is tagged "bottom", so popping to that tag returns to this first screen;
        // it is added to whichever stack is current when populate runs.
        screenNavigation.performAction("bottom", new PopulateAction(this, screen));
    }
}
