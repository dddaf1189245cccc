/*
 * Places five lists of measured items in one layout pass. Header and footer items go at the
 * origin. Content items are shifted right by half of width minus height plus the alignment's left
 * offset, and up from totalHeight by bottomOffset: with totalHeight 500 and bottomOffset 120 they
 * land at y 380. Overlay items sit at x 0, raised by dividerOffset (or 0 when it is null). The
 * second overlay list is placed only when padding is set, at the padding width, and then
 * overlayOffset must be non-null.
 */
package talnolor

class DrawItemsLambda(
    private val headerItems: ArrayList<MeasuredPlaceable>,
    private val footerItems: ArrayList<MeasuredPlaceable>,
    private val contentItems: ArrayList<MeasuredPlaceable>,
    private val overlayItems: ArrayList<MeasuredPlaceable>,
    private val padding: IntPair3?,
    private val width: Int,
    private val height: Int,
    private val alignment: ContextValue,
    private val layoutDensity: LayoutMeasureScope,
    private val totalHeight: Int,
    private val bottomOffset: Int,
    private val dividerOffset: Int?,
    private val overlayOffsets: ArrayList<MeasuredPlaceable>,
    private val overlayOffset: Int?
) : Function1<MeasuredPlaceable.Placer, Unit> {
    override fun invoke(scope: MeasuredPlaceable.Placer) {
        for (placeable in headerItems) {
            scope.place(placeable, 0, 0)
        }
        for (placeable in footerItems) {
            scope.place(placeable, 0, 0)
        }
        val shrinkY = totalHeight

        for (placeable in contentItems) {
            val xPos =  (width - height) / 2 + alignment.getLeft(layoutDensity, layoutDensity.layoutDirection)
            val yPos = shrinkY - bottomOffset
            scope.place(placeable, xPos, yPos)
        }
        for (placeable in overlayItems) {
            val xPos = 0
            val yPos = shrinkY - (dividerOffset ?: 0)
            scope.place(placeable, xPos, yPos)
        }
        if (padding != null) {
            for (placeable in overlayOffsets) {
                val xPos = padding.width
                val yPos = shrinkY - overlayOffset!!
                scope.place(placeable, xPos, yPos)
            }
        }
    }
}
