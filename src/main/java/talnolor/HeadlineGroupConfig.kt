/*
 * Describes a headline group component as properties, each read through the base class under a
 * fixed key. The header text is fixed, and the composable content comes from
 * HeadlineGroupComposables.content.
 */
package talnolor

import androidx.compose.runtime.Composer

object HeadlineGroupConfig : ComposableBase() {
    @JvmField
    val headerText: String = "HeadlineH2GroupCanvas"

    val headline = getStringProperty("HeadlineH2GroupCanvas")
    val iconRes = getIconProperty("iconRes")
    val actionText = getNullableStringProperty("actionText")
    val description = getNullableStringProperty("description")
    val hasMessageIcon = getBooleanProperty("hasMessageIcon")
    val messageIconVariant = getEnumProperty("messageIconVarian", MessageIconVariant.DEFAULT)

    override fun getHeaderText(): String {
        return headerText
    }

    override fun ContextualContent(): TwoArgFunction<Composer, Int, Unit> {
        return HeadlineGroupComposables.content
    }
}
