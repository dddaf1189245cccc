/*
 * Map navigation action singleton under "trafficnews"; it passes 0 where the others pass an icon,
 * and null as the fifth argument.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.android.R

object TrafficNews : MapNavigationAction(
    "trafficnews",
    R.string.haf_nav_title_map,
    0,
    0,
    null,
    "trafficnews"
)
