/*
 * Measures one column at a time: it fetches the journey placeable for the constraints' value and
 * lays the scope out at that placeable's own width and height.
 */
package talnolor

class ColumnContent(val layout: ConstraintHolder) :
    TriFunction<MeasuringScope, JourneyProvider, LayoutConstraints, Any> {
    override fun invoke(
        scope: MeasuringScope,
        column: JourneyProvider,
        constraints: LayoutConstraints
    ): Any {
        val placeable = column.getJourneyAt(constraints.value)
        // Placement goes through an OffsetDrawer that uses the held layout as its alignment.
        return scope.layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = OffsetDrawer(
                placeable,
                align = layout
            )
        )
    }
}
