/*
 * Bundles the text, icon, state and change callback needed to render one selectable list item; the
 * optional texts and the icon may be null.
 */
package talnolor

data class ListItemSelectConfig(
    val variant: IconVariant,
    val icon: ListItemIcon?,
    val iconContentDescription: String?,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val label: String?,
    val propertyVariant: ListItemPropertyVariant,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit
)
