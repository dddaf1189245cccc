/*
 * Places the wrapped placeable at offset (0, 0) using placeDefault in the given placement scope.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PlacementBlock(
    val placeable: Placeable
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) =
        with(placementScope) {
            placeDefault(placeable, 0, 0)
        }
}
