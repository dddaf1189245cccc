/*
 * On layout, if a pointer state exists, stores the item's top and bottom, measured relative to the
 * given coordinates, under index together with config's hasValue flag.
 */
package talnolor

class PositionUpdater(
    val index: Int,
    val config: OptionalValue,
    val layer: ReorderState
) : Function1<CoordinateSpace, Unit> {

    override fun invoke(coordinates: CoordinateSpace) {
        val pointerCoordinates = layer.pointerState
        if (pointerCoordinates != null) {
            val bounds = pointerCoordinates.getBoundsIn(coordinates, true)
            layer.itemOffsets.put(index, AnimatedSizeHolder(bounds.top, bounds.bottom, config.hasValue))
        }
    }
}
