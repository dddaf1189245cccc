/*
 * Computes where content of a given width starts horizontally inside a space, using a bias
 * alignment.
 */
package talnolor

class HorizontalAlignment(private val alignment: BiasAlignments.HorizontalBias) : AlignmentStrategy {

    override fun computeOffset(anchor: Rect2, space: Long, width: Int, layoutDirection: LayoutDirection): Int {
        // The space Long packs the width in its upper 32 bits, so `(300L shl 32) or h` yields 300.
        val fullWidth = (space shr 32).toInt()
        // Content as wide as or wider than the space is centred, giving zero or a negative offset:
        // width 400 in 300 gives -50.
        return if (width >= fullWidth) {
            val center = (fullWidth - width) / 2f
            val isRtl = layoutDirection != LayoutDirection.Ltr
            val m = -1
            // The multiplier is 1 in both directions, so the result is the rounded centre.
            Math.round(center * (1 + (if (isRtl) 0f * m else 0f)))
        } else {
            // Narrower content follows the bias and is clamped to 0..fullWidth-width so it stays
            // inside.
            ClampUtils.clamp(alignment.align(width, fullWidth, layoutDirection), 0, fullWidth - width)
        }
    }

    override fun hashCode(): Int = (alignment.bias.hashCode() * 31 + 0.hashCode())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HorizontalAlignment && alignment == other.alignment
    }

    override fun toString(): String = "Horizontal(alignment=$alignment, margin=0)"
}
