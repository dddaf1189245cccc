/*
 * Network-map navigation action configured with the tag "construction", the network-map title and
 * icon, the group key NETWORKMAP_GROUP_FILTER_CONSTR and false.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.android.R;

public final class Construction extends BaseNetworkMapAction {
    public static final Construction INSTANCE = new Construction();

    public Construction() {
        super(
                "construction",
                R.string.haf_nav_title_network_map,
                R.drawable.haf_menu_netzplan_inactive,
                "construction",
                "NETWORKMAP_GROUP_FILTER_CONSTR",
                false
        );
    }

}
