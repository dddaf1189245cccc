/*
 * Describes a style by size, optional Brush2 and alpha, with an Empty sentinel and combinators for
 * fallback and merging.
 */
package talnolor

interface Brush {
    val size: Long

    val brush: Brush2?

    /**
     * Alpha modifier [Float.NaN] represents undefined value
     */
    val alpha: Float

    /**
     * Represents nothing
     */
    object Empty : Brush {
        override val size: Long
            get() = Color3.unspecified
        override val brush: Brush2?
            get() = null
        override val alpha: Float
            get() = Float.NaN
    }

    fun orElse(fallback: () -> Brush): Brush =
        if (this != Empty) {
            this
        } else {
            fallback()
        }

    /**
     * A BrushStyle on either side wins over a non-BrushStyle. When both are BrushStyle, other's
     * brush is kept and a NaN alpha in other takes this alpha. Otherwise other is used unless it
     * is Empty.
     */
    fun merge(other: Brush): Brush =
        if (other is BrushStyle && this is BrushStyle) {
            BrushStyle(other.brushValue, if (other.alpha.isNaN()) alpha else other.alpha)
        } else if (other is BrushStyle && this !is BrushStyle) {
            other
        } else if (other !is BrushStyle && this is BrushStyle) {
            this
        } else {
            other.orElse { this }
        }
}
