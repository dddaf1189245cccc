/*
 * A Modifier node that measures its one child with the incoming constraints, takes the child's
 * size and places it at the origin inside a graphics layer set up by block.
 */
package talnolor

import androidx.compose.ui.Modifier

class BlockGraphicsLayerModifier(
    var block: Function1<LayerProperties, Unit>?
) : Modifier.Node(), IntrinsicMeasurePolicy {
    override fun H1(): Boolean {
        return false
    }

    override fun measure(
        scope: MeasureScope,
        measurable: JourneyProvider,
        constraints: Long
    ): MeasureResult {
        val placeable: Placeable = measurable.getJourneyAt(constraints)
        // The lambda reads the block property when placement runs, so a reassigned block is used
        // on the next placement.
        return MeasureScope.layout(scope, placeable.width, placeable.height) { placementScope: Placeable.PlacementScope ->
            Placeable.PlacementScope.placeWithLayer(
                placementScope,
                placeable,
                0,
                0,
                block,
                4
            )
        }
    }

    override fun toString(): String {
        return "BlockGraphicsLayerModifier(block=" + block + ")"
    }
}
