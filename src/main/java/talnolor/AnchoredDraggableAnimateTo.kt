/*
 * Animates a draggable's offset toward the position its anchors give for the target value, using
 * the stored velocity and the state's animation spec, and hands each frame's value and velocity to
 * the consumer.
 */
package talnolor

class AnchoredDraggableAnimateTo(
    private val draggableState: AnchoredDragState<Any>,
    private val velocity: Float,
) {
    suspend operator fun invoke(
        draggableScope: FloatPairConsumer,
        anchorResolver: DragAnchors,
        targetValue: Any,
    ) {
        val targetOffset = anchorResolver.positionOf(targetValue)
        // A NaN position means the target value has no anchor, so nothing animates.
        if (!targetOffset.isNaN()) {
            var latestValue =
                if (draggableState.offset.getFloatValue().isNaN()) {
                    0f
                } else {
                    draggableState.offset.getFloatValue()
                }
            animateValue(
                latestValue,
                targetOffset,
                velocity,
                draggableState.animationSpec,
            ) { value, velocity ->
                draggableScope.accept(value, velocity)
                latestValue = value
            }
        }
    }
}
