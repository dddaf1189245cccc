/*
 * Computes the insets left after removing one set from another, side by side, clamped at zero.
 */
package talnolor

data class InsetsDifference(@JvmField val minuend: ContextValue, @JvmField val subtrahend: ContextValue) : ContextValue {

    override fun topInset(density: ScreenDensity): Int {
        val i = minuend.topInset(density) - subtrahend.topInset(density)
        // Clamping stops a subtrahend that is larger than the minuend from producing a negative
        // inset. For example, a top of 48 minus 56 gives -8, which becomes 0.
        if (i < 0) return 0
        return i
    }

    override fun bottomInset(density: ScreenDensity): Int {
        val i = minuend.bottomInset(density) - subtrahend.bottomInset(density)
        if (i < 0) return 0
        return i
    }

    override fun leftInset(density: ScreenDensity, direction: LayoutDirectionValue): Int {
        val i = minuend.leftInset(density, direction) - subtrahend.leftInset(density, direction)
        if (i < 0) return 0
        return i
    }

    override fun rightInset(density: ScreenDensity, direction: LayoutDirectionValue): Int {
        val i = minuend.rightInset(density, direction) - subtrahend.rightInset(density, direction)
        if (i < 0) return 0
        return i
    }

    override fun toString(): String {
        return "($minuend - $subtrahend)"
    }
}
