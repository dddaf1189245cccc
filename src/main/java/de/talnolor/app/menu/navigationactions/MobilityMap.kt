/*
 * Map navigation action singleton under "mobilitymap", passing a title string and an icon drawable
 * resource.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object MobilityMap : MapNavigationAction(
    "mobilitymap",
    R.string.haf_nav_title_map,
    R.drawable.haf_menu_location_inactive,
    0,
    "mobilitymap",
    "mobilitymap"
)
