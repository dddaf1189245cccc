/*
 * Declares a component definition whose named properties (text fields, a size variant, flags and
 * an icon variant) feed a preview of ComposableListItemSelect. ContextualContent reads each
 * property's current value when it composes, so the rendered item follows whatever values the
 * properties hold.
 */
package talnolor

import androidx.compose.runtime.Composable

object ListItemSelectDefinition : ComposableBase() {
    val componentName: String = "ListItemSelect"
    override fun getHeaderText(): String = componentName

    val title: ComponentProperty<String> = getStringProperty("title")
    val subTitle: ComponentProperty<String?> = getNullableStringProperty("subTitle")
    /**
     * Enum properties are given a default, here NORMAL, while the string and boolean getters are
     * called with only a name.
     */
    val variant: ComponentProperty<ListItemSize> = getEnumProperty("variant", ListItemSize.NORMAL)
    val hasIcon: ComponentProperty<Boolean> = getBooleanProperty("hasIcon")
    val description: ComponentProperty<String?> = getNullableStringProperty("description")
    val label: ComponentProperty<String?> = getNullableStringProperty("label")
    val isSelected: ComponentProperty<Boolean> = getBooleanProperty("isSelected")
    val isEnabled: ComponentProperty<Boolean> = getBooleanProperty("isEnabled")
    val propertyVariant: ComponentProperty<IconVariant> = getEnumProperty("propertyVariant", IconVariant.NORMAL)
    /**
     * Nullable text values are mapped with let, so a null subtitle or label passes null for that
     * slot instead of an empty Text. isSelected feeds both the item and its IconProperty, so the
     * two show the same selection.
     */
    override fun ContextualContent(): (@Composable () -> Unit)? = {
            ComposableListItemSelect(
                isSelected = isSelected.value,
                isEnabled = isEnabled.value,
                size = variant.value,
                icon = {
                },
                title = { Text(title.value) },
                subTitle = subTitle.value?.let { { Text(it) } },
                property = {
                    IconProperty(property = propertyVariant.value, isSelected = isSelected.value, onProperty = {})
                },
                description = description.value,
                label = label.value?.let { { Text(it) } },
            )
    }
}
