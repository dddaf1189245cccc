/*
 * Configures the network-map entry for the more screen by passing its tag, title, icon, group
 * filter key and flag to BaseNetworkMapAction.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost

object NetworkMaps : BaseNetworkMapAction(
    "networkmaps",
    R.string.nxt_menu_more_tab_button_network_maps,
    R.drawable.nxt_menu_netzplan,
    "networkmaps",
    "NETWORKMAP_GROUP_FILTER_NET",
    true
), MoreScreenAction {
    /**
     * Delegates to BaseNetworkMapAction's implementation by naming that supertype in the super
     * call.
     */
    override fun createScreen(activity: FragmentActivity): EventHost {
        return super<BaseNetworkMapAction>.createScreen(activity)
    }
}
