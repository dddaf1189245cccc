/*
 * When selection is enabled and a selection exists, finds the link range within it and builds a
 * lock over that range with a packed origin. It then sets the lock as the layer's clipping shape.
 * If any step gives null, the layer is left unchanged.
 */
package talnolor

import androidx.compose.foundation.text.modifiers.SelectionController

class SelectionHighlightAction(val controller: SelectionController, val range: AnnotatedText.Range<TextLink>) : Function1<LayerProperties, Unit> {
    override fun invoke(scope: LayerProperties) {
        // A failed enabled check, no selection value or no matching range each leave lock null.
        val lock = if (SelectionEnabledCheck(controller).invoke() as Boolean) controller.selectionFlow.value?.let {
            SelectionController.findRange(range, it)?.let { range ->
                val firstIndex = range.first
                val lastIndex = range.last // exclusive

                it.createLock(firstIndex, lastIndex).apply {
                    val firstScore = it.scoreAt(firstIndex)
                    // The last character sits one before the exclusive end.
                    val lastScore = it.scoreAt(lastIndex - 1)
                    val layout = it.layout

                    // Matching direction at both ends takes the smaller left edge; mixed
                    // directions use 0 for the x half.
                    val dst = if (layout.direction(firstIndex) == layout.direction(lastIndex - 1)) {
                        minOf(lastScore.left, firstScore.left)
                    } else {
                        0.0f
                    }

                    // packs (dst, firstScore.top) and negates both halves
                    setRange(
                        ((dst.toRawBits().toLong() shl 32) or (firstScore.top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                    )
                }
            }
        } else null

        // The lock is wrapped in a SourceProvider used as the layer shape, and clipping keeps
        // drawing inside it.
        lock?.let { SourceProvider(it) }?.let {
            scope.setShape(it)
            scope.setClip(true)
        }
    }
}
