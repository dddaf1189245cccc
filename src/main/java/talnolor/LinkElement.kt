/*
 * Singleton ComposableBase that registers selectable options for text, painter flag, size and
 * state, reports a fixed header text, and returns a shared composable lambda as contextual
 * content.
 */
package talnolor

import androidx.compose.runtime.Composable

object LinkElement : ComposableBase() {

    val textProperty: SelectableOptions<String> = getStringProperty("text")
    val hasPainterProperty: SelectableOptions<Boolean> = getBooleanProperty("hasPainter")
    /**
     * Size offers only SMALL and MEDIUM, while state offers every LinkColor entry.
     */
    val sizeProperty: SelectableOptions<LinkSize> = getEnumProperty("size", listOf(LinkSize.SMALL, LinkSize.MEDIUM))
    val stateProperty: SelectableOptions<LinkColor> = getEnumProperty("state", LinkColor.entries)

    override fun getHeaderText(): String {
        return linkText
    }

    override fun ContextualContent(): @Composable () -> Unit {
        return ComposableLambdaHolder.composableLambda
    }

    val linkText = "Link"

}
