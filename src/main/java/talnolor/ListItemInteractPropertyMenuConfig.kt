/*
 * Data-class IconStyle that only carries a MenuVariant, compared by value.
 */
package talnolor

data class ListItemInteractPropertyMenuConfig(
    val menuVariant: MenuVariant
) : IconStyle
