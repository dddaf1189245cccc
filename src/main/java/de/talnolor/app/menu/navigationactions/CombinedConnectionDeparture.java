/*
 * Menu action tagged "combined_conn_dep" that uses the planner icon; when its stack is populated,
 * it supplies a new CombinedConnectionFragment as the stack's first screen.
 */
package de.talnolor.app.menu.navigationactions;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.common.R;

import screens.NavigationScreen;

import combined.CombinedConnectionFragment;

import intrinsics.Intrinsics;

public final class CombinedConnectionDeparture extends DefaultStackNavigationAction {

    public static final CombinedConnectionDeparture INSTANCE = new CombinedConnectionDeparture();

    public CombinedConnectionDeparture() {
        super("combined_conn_dep", R.string.haf_nav_title_combined_con_dep, R.drawable.haf_menu_planner);
    }

    @Override
    public NavigationScreen createScreen(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each call creates a new fragment, so every populate starts from a fresh screen.
        return new CombinedConnectionFragment();
    }
}
