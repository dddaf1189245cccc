/*
 * Computes the sheet's drag anchors from the layout size and the container height. It then picks
 * the value the sheet should settle on, returning both together.
 */
package talnolor

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

class SheetStateLambda(
    private val state: SheetState
) : (LongSize, Constraints) -> Pair<
        MapDraggableAnchors<SheetValue>, SheetValue
        > {
    override fun invoke(
        size: LongSize,
        constraints: Constraints
    ): Pair<MapDraggableAnchors<SheetValue>, SheetValue> {
        val containerHeight = constraints.maxHeight.toFloat()
        // AnchorStateUpdater fills the cache, and only its entries are kept as the new anchor map.
        val mapAnchors = LinkedCache<SheetValue, Float>().also {
            AnchorStateUpdater(
                containerHeight, state, size
            ).invoke(it)
        }.entries
        // While the state has no anchors yet, its current value is kept if the new anchors contain
        // it. For example, current Expanded with an Expanded anchor stays Expanded.
        val targetValue = if (state.mapDraggableAnchors.anchors().size <= 0 &&
            mapAnchors.containsKey(state.mapDraggableAnchors.currentValue.value)
        ) {
            state.mapDraggableAnchors.currentValue.value
        } else {
            // Otherwise the choice follows the target value. A Hidden target stays Hidden even if
            // the Hidden anchor is absent.
            when (state.mapDraggableAnchors.targetValue.value) {
                SheetValue.Hidden -> SheetValue.Hidden

                // An expanding target prefers PartiallyExpanded, then Expanded, and falls back to
                // Hidden when neither anchor exists.
                SheetValue.PartiallyExpanded, SheetValue.Expanded -> if (mapAnchors.containsKey(SheetValue.PartiallyExpanded)) {
                    SheetValue.PartiallyExpanded
                } else if (mapAnchors.containsKey(SheetValue.Expanded)) {
                    SheetValue.Expanded
                } else {
                    SheetValue.Hidden
                }
            }
        }
        return Pair(MapDraggableAnchors(mapAnchors), targetValue)
    }
}
