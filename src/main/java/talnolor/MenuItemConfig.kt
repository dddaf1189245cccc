package talnolor

import kotlinx.serialization.Serializable

/**
 * One entry of a menu configuration (the bottom bar's or the more screen's): the screen that it
 * opens and, by resource name, its title and icons. Unset names are taken from the screen's
 * action.
 */
@Serializable
data class MenuItemConfig(
    val feature: Screen2,
    val titleKey: String? = null,
    val icon: String? = null,
    val iconInactive: String? = null,
)
