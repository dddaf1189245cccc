package de.talnolor.app.menu.actions;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.ConnectionSearch;

import haf.BaseNavigationAction;

/**
 * A {@link ShowStackMenuAction} that opens the trip planner view.
 */
public final class ShowTripPlannerMenuAction extends ShowStackMenuAction {


    /**
     * Creates a new instance of {@link ShowTripPlannerMenuAction}.
     *
     * @param navigationProvider The ViewNavigation provider.
     */
    public ShowTripPlannerMenuAction(ViewNavigationProvider navigationProvider) {
        // The second argument is handed to ShowStackMenuAction as it stands.
        super(navigationProvider, -775651618);
    }

    @Override
    public final BaseNavigationAction getNavigationAction() {
        // Always opens the shared connection-search navigation target.
        return ConnectionSearch.INSTANCE;
    }

    @Override
    public int getTitleResId() {
        return R.string.haf_nav_title_planner;
    }

    @Override
    public int getIconResId() {
        return R.drawable.haf_action_planner;
    }

    @Override
    public int getPriority() {
        return 20;
    }

    @Override
    public boolean getShowAsActionIfRoom() {
        return true;
    }
}
