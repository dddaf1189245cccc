/*
 * Measures a box as empty: it ignores every measurable and reports the constraints' minimum width
 * and height, placing nothing.
 */
package talnolor

object EmptyMeasurePolicy : BoxMeasurePolicy {
    override fun measure(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return measureScope.layout(
            constraints.minWidth,
            constraints.minHeight,
            PlacementLambda
        )
    }
}
