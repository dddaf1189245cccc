/*
 * Singleton describing the SignetGroup component: its header text is the group name, its
 * contextual content is IconComposables2.prodIconComposable, and it declares property handles for
 * variant, labels, direction, description, end icon, transport color and item counts.
 */
package talnolor

import androidx.compose.runtime.Composer

object SignetGroupStyle : ComposableBase() {
    val groupName = "SignetGroup"

    override fun ContextualContent(): (Composer, Int) -> Unit = IconComposables2.prodIconComposable

    override val headerText: String
        get() = groupName

    /**
     * The variant falls back to SignetVariant.DEFAULT.
     */
    val variantProperty = getEnumProperty("variant", SignetVariant.DEFAULT)
    val isSingleGroupProperty = getBooleanProperty("isSingleGroup")
    val mainLabelProperty = getNullableStringProperty("mainLabel")
    val directionProperty = getNullableStringProperty("direction")
    val descriptionProperty = getNullableStringProperty("description")
    val hasEndIconProperty = getBooleanProperty("hasEndIcon")
    val meansOfTransportColorProperty = getColorProperty("meansOfTransportColor")
    val itemCountProperty = getItemCountProperty()
    val additionalLabelProperty = getStringProperty("additionalLabel")
    val additionalLabelCountProperty = getItemCountProperty("additionalLabelCount")
}
