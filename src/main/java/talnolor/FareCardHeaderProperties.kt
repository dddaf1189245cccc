/*
 * Holds a fare card header's named properties, each read once through the base fragment's typed
 * getters; the message icon variant defaults to DEFAULT. The header text is the tag, and the
 * contextual content is empty.
 */
package talnolor

import androidx.compose.runtime.Composable

object FareCardHeaderProperties : BaseComposeFragment() {
    const val TAG = "FareCardHeader"

    val headline = getNullableStringProperty("headline")
    val startText = getStringProperty("startText")
    val destinationText = getStringProperty("destinationText")
    val description = getNullableStringProperty("description")
    val hasMessageIcon = getBooleanProperty("hasMessageIcon")
    val messageIconVariant = getEnumProperty("messageIconVariant", MessageIconVariant.DEFAULT)
    val hasIconEnd = getBooleanProperty("hasIconEnd")
    val viaText = getNullableStringProperty("viaText")
    val appendix = getNullableStringProperty("appendix")
    val hasDestructiveButton = getBooleanProperty("hasDestructiveButton")

    override fun getHeaderText(): String = TAG

    /**
     * Returns a composable that draws nothing.
     */
    override fun ContextualContent(): @Composable () -> Unit = { }
}
