/*
 * Measure policy that measures the child and reports its size. During look-ahead it reports 0 by 0
 * when the predicate rejects the current state value. The size travels through one packed Long,
 * and the placeable goes to PlacementLambda either way.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class MapCoordinateLambda(private val predicate: (Any?) -> Boolean, private val state: SubscriptionSource<Any>) :
    Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Width in the high 32 bits, height in the low 32 bits; zero size while looking ahead
        // unless the predicate accepts the current state
        val packedSize: Long
        if (scope.isLookingAhead) {
            val value = state.current.value
            packedSize = if (!predicate(value)) 0L else placeable.width.toLong() shl 32 or (placeable.height.toLong() and 0xFFFFFFFFL)
        } else {
            packedSize = placeable.width.toLong() shl 32 or (placeable.height.toLong() and 0xFFFFFFFFL)
        }
        // For a 200 by 80 placeable, the Long is 200 shl 32 or 80. Shifting right by 32 gives 200,
        // and the low mask gives 80.
        return scope.layout(
            (packedSize shr 32).toInt(),
            (packedSize and 0xFFFFFFFFL).toInt(),
            placementBlock = PlacementLambda(placeable)
        )
    }
}
