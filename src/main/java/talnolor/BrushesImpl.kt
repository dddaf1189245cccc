/*
 * Groups the horizontal and vertical divider masks into one value with data-class equality.
 */
package talnolor

data class BrushesImpl(
    val dividerMaskHorizontal: DividerMask,
    val dividerMaskVertical: DividerMask,
)
