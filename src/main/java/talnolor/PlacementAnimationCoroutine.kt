/*
 * Moves an item's placement offset by a delta, snapping first when no animation runs, and drops
 * cancellation.
 */
package talnolor

import kotlinx.coroutines.CancellationException

private suspend fun animatePlacementDelta(
    item: LazyItemAnimation,
    spec: FiniteAnimationSpec<IntOffset>?,
    delta: IntOffset
) {
    try {
        with(item.offsetAnimatable) {
            val placementSpec =
                if (isRunning && (spec == null)) {
                    interruptedPlacementSpec
                } else {
                    spec
                }
            if (!isRunning) {
                snapTo(delta)
                item.onAnimationEnd()
            }
            // After snapTo(delta) the value equals delta, so the target is zero; for example delta
            // (10, 0) animates from (10, 0) to (0, 0).
            val target = value - delta
            animateTo(target, placementSpec) {
                item.setPlacementOffset(value - target)
                item.onAnimationEnd()
            }
        }
        // Reached only when animateTo finishes without being cancelled.
        item.isFadingOut = false
        item.isReleased = false
    } catch (e: CancellationException) {
        // a cancelled placement animation is simply dropped
    }
}
