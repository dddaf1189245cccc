package de.talnolor.trm

import java.util.Locale

/**
 * Where a TRM banner is placed: at the top or bottom of a screen, as that screen's pop-up, or at
 * the top or bottom of the navigation drawer. A screen's positions are named "<screen>_TOP",
 * "<screen>_BOTTOM" and "<screen>_POP", which callers rely on to look them up by name.
 */
enum class TrmBannerPosition {
    HOME_TOP,
    HOME_BOTTOM,
    HOME_POP,
    CONNECTION_OVERVIEW_TOP,
    CONNECTION_OVERVIEW_BOTTOM,
    CONNECTION_OVERVIEW_POP,
    CONNECTION_DETAILS_TOP,
    CONNECTION_DETAILS_BOTTOM,
    CONNECTION_DETAILS_POP,
    JOURNEY_DETAILS_TOP,
    JOURNEY_DETAILS_BOTTOM,
    JOURNEY_DETAILS_POP,
    NAVIGATION_DRAWER_TOP,
    NAVIGATION_DRAWER_BOTTOM;

    /** The position as the TRM library names it: the constant's name in lower case. */
    fun trmFormat(): String = name.lowercase(Locale.ROOT)
}
