/*
 * Places the painter at offset 0,0, passing layoutScope.dpSize as a float for the fourth argument.
 */
package talnolor

import kotlin.Unit

class OffsetDrawer(
    val painter: MeasuredItem,
    val layoutScope: ConstraintHolder,
) : (MeasuredItem.Placer) -> Unit {
    override fun invoke(placementScope: MeasuredItem.Placer) {
        placementScope.place(painter, 0, 0, layoutScope.dpSize.floatValue())
    }
}
