/*
 * Measure policy that ignores its children and reports a layout sized from constraints.h and
 * constraints.g, placing nothing.
 */
package talnolor

object DefaultBoxMeasurePolicy : BoxMeasurePolicy {
    /** Placement block that places nothing. */
    val emptyPlacement: Placeable.PlacementScope.() -> Unit = {}

    override fun MeasureScope.measure(
        measurables: List<JourneyProvider>,
        constraints: Constraints,
    ): MeasureResult =
            layout(constraints.h, constraints.g, placementBlock = emptyPlacement)

}
