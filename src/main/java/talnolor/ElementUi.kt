/*
 * Fills a box with a linear gradient built from a GradientElement and registers a restart block
 * that reruns it with the same arguments.
 */
package talnolor

object ElementUi {

    @JvmStatic
    fun RenderElement(element: GradientElement, modifier: androidx.compose.ui.d, composer: Composer, i: Int) {
        val composerG = composer.startRestartGroup(538085731)
        // Unless the caller already set them, the change bits record each argument as changed (4
        // or 32) or unchanged (2 or 16).
        val i2 = if ((i and 6) == 0) (if (composerG.changedInstance(element)) 4 else 2) or i else i
        val flags = if ((i and 48) == 0) i2 or (if (composerG.changed(modifier)) 32 else 16) else i2
        // A masked value of 18 means both arguments are unchanged and bit 0 is clear, so drawing
        // is skipped when the composer allows it.
        if ((flags and 19) == 18 && composerG.getSkipping()) {
            composerG.skipToGroupEnd()
        } else {
            BoxLayoutUtils.Box(androidx.compose.foundation.a.a(modifier, createBrush(element), null, 6).o(androidx.compose.foundation.layout.g.b), composerG, 0)
        }
        val v = composerG.endRestartGroup()
        if (v != null) {
            v.updateBlock = RenderElementRestart(element, modifier, i)
        }
    }

    @JvmStatic
    fun createBrush(element: GradientElement): GradientBrush {
        val iOrdinal = element.direction.ordinal
        val listOf = element.colors
        // Ordinal 0 runs the gradient along x from 0 to infinity and ordinal 1 along y; each
        // offset packs x in the high 32 bits and y in the low 32 bits.
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 4294967295L)
            val end = (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 4294967295L)
            return GradientBrush(listOf, null, start, end)
        }
        val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 4294967295L)
        val end = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 4294967295L)
        return GradientBrush(listOf, null, start, end)
    }
}
