/*
 * Preview spec for a MapFilter component with no contextual content and three adjustable
 * properties: an item count from 0 to 8, an empty text, and a reset-action flag.
 */
package talnolor

import androidx.compose.runtime.Composable

internal object MapFilterSpec : ComponentPreview() {

    override val headerText: String = "MapFilter"

    override fun ContextualContent(): @Composable () -> Unit = {}

    val itemCountProperty = getItemCountProperty(defaultValue = 0, maxValue = 8)
    val emptyTextProperty = getStringProperty("Empty text")
    val resetActionProperty = getBooleanProperty("resetAction")
}
