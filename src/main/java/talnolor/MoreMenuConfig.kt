package talnolor

import kotlinx.serialization.Serializable

/**
 * The more screen's configuration: its sections, each with the menu entries that it lists.
 */
@Serializable
data class MoreMenuConfig(val sections: List<MoreMenuSection> = emptyList()) {

    @Serializable
    data class MoreMenuSection(val items: List<MenuItemConfig> = emptyList())
}
