package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

/**
 * Mobility map action, which reuses the general map title and uses the location icon.
 */
public final class MobilityMap extends MapNavigationAction {

    public static final MobilityMap INSTANCE = new MobilityMap();
    public static final int $stable = StackNavigationAction.$stable;

    public MobilityMap() {
        super(
                "mobilitymap",
                R.string.haf_nav_title_map,
                R.drawable.haf_menu_location_inactive,
                0,
                "mobilitymap",
                "mobilitymap"
        );
    }

}
