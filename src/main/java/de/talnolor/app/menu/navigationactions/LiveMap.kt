/*
 * Map navigation action singleton under "livemap", passing a title and an icon resource.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object LiveMap : MapNavigationAction(
    "livemap",
    R.string.haf_nav_title_live_map,
    R.drawable.haf_menu_livemap_inactive,
    0,
    "livemap",
    "livemap"
)
