package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

/**
 * Traffic news map action with no icon (0) and null in the fifth position.
 */
public final class TrafficNews extends MapNavigationAction {
    public static final TrafficNews INSTANCE = new TrafficNews();
    public static final int $stable = StackNavigationAction.$stable;

    public TrafficNews() {
        super(
                "trafficnews",
                R.string.haf_nav_title_map,
                0,
                0,
                null,
                "trafficnews"
        );
    }

}
