/*
 * A composable lambda object that keeps its text-rendering arguments from construction. When
 * invoked with a composer, it forwards them to TextContent.render.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableContentLambda5(
    private val viewModel: AnnotatedString,
    private val modifier: Modifier,
    private val mapStyle: TextStyleHolder,
    private val onSearch: (TextLayoutResult) -> Unit,
    private val zoom: Int,
    private val showLegend: Boolean,
    private val padding: Int,
    private val flags: Int,
    private val tags: Map<String, InlineContentEntry>,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. Only the stored changedBits are used: they are ORed with 1
        // and passed through BitMixer.mixBits.
        TextContent.render(viewModel, modifier, mapStyle, onSearch, zoom, showLegend, padding, flags, tags, p1, BitMixer.mixBits(changedBits or 1))
    }
}
