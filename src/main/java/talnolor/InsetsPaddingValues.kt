/*
 * Reports insets as padding in dp: each side reads its pixel value from the insets for this
 * density and converts it with the same density.
 */
package talnolor

data class InsetsPaddingValues(
    private val insets: ContextValue,
    private val density: Density
) : Tint {
    /**
     * Left and right take the layout direction, so each of them can depend on reading direction.
     */
    override fun leftPadding(layoutDirection: LayoutDirection): Float {
        return density.toDp(insets.left(density, layoutDirection))
    }

    override fun topPadding(): Float {
        return density.toDp(insets.top(density))
    }

    override fun bottomPadding(): Float {
        return density.toDp(insets.bottom(density))
    }

    override fun rightPadding(layoutDirection: LayoutDirection): Float {
        return density.toDp(insets.right(density, layoutDirection))
    }
}
