/*
 * Sizes the layout to exactly its first measurable, measured with the unchanged incoming
 * constraints, and passes it to e at offset 0, 0. Other measurables are ignored.
 */
package talnolor

object FirstMeasurableLayout : MeasurePolicy {
    override
    fun measure(scope: MeasureScope, measurables: List<JourneyProvider>, constraints: Long): MeasureResult
        = CollectionHelpers.first<JourneyProvider>(measurables).getJourneyAt(constraints).let { placeable: Placeable -> scope.layout(placeable.width, placeable.height) { Placeable.PlacementScope.e(this, placeable, 0, 0) } }
}
