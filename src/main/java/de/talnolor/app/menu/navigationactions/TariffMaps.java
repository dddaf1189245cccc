/*
 * Network-map navigation action with the tag "tarifmaps", the tariff title, the same icon as
 * Construction, null where Construction passes a string, and the group key
 * NETWORKMAP_GROUP_FILTER_TARIFF.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class TariffMaps extends BaseNetworkMapAction {

    public static final TariffMaps INSTANCE = new TariffMaps();

    public TariffMaps() {
        super(
                "tarifmaps",
                R.string.haf_nav_title_tariff,
                R.drawable.haf_menu_netzplan_inactive,
                null,
                "NETWORKMAP_GROUP_FILTER_TARIFF",
                false
        );
    }

}
