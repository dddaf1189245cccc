/*
 * Lays children out on a ring. Children whose layoutId is Selector or InnerCircle are measured
 * apart, and every other child, including one with no id, becomes a slot spaced evenly on a circle
 * of the given radius. Placement order sets drawing order: the selector goes first, then the
 * slots, then the inner circle on top.
 */
package talnolor

import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

import androidx.compose.ui.layout.layoutId
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class RadialLayoutPolicy(private val radius: Float) : BoxMeasurePolicy {
    override fun measure(measureScope: MeasureScope, measurables: List<JourneyProvider>, constraints: Long): MeasureResult {
        val radiusPx = measureScope.toPx(radius)
        val looseConstraints = Constraints.a(constraints, 0, 0, 0, 0, 10)
        val slotPlaceables = measurables
            .filter { it.layoutId != RadialSlot.Selector && it.layoutId != RadialSlot.InnerCircle }
            .map { it.getJourneyAt(looseConstraints) }
        // find takes only the first match, so a second Selector child is neither a slot nor
        // placed.
        val selectorPlaceable = measurables
            .find { it.layoutId == RadialSlot.Selector }
            ?.getJourneyAt(looseConstraints)
        val chartPlaceable = measurables
            .find { it.layoutId == RadialSlot.InnerCircle }
            ?.getJourneyAt(looseConstraints)
        val angleStep = 2 * PI.toFloat() / slotPlaceables.size
        return measureScope.layout(Constraints.j(constraints), Constraints.i(constraints)) {
            selectorPlaceable?.let { Placeable.PlacementScope.e(this, it, 0, 0) }
            // slots are spread evenly on a circle, starting at the top
            slotPlaceables.forEachIndexed { index, placeable ->
                val centerX = Constraints.h(constraints) / 2 - placeable.width / 2
                val centerY = Constraints.g(constraints) / 2 - placeable.height / 2
                // With four slots angleStep is π/2, so indices 0 to 3 get angles -π/2, 0, π/2 and
                // π: top, right, bottom, left.
                val angle = angleStep * index - (PI / 2)
                val r = radiusPx.toDouble()
                val placementX = cos(angle) * r
                // The offsets are added to centerX and centerY, so with radiusPx 100 slot 0 lands
                // at (centerX, centerY - 100).
                val placementY = sin(angle) * r + centerY
                Placeable.PlacementScope.e(this, placeable, (placementX + centerX).roundToInt(), placementY.roundToInt())
            }
            chartPlaceable?.let { Placeable.PlacementScope.e(this, it, (Constraints.j(constraints) - it.width) / 2, (Constraints.i(constraints) - it.height) / 2) }
        }
    }
}
