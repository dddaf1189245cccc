/*
 * Runs on each animation frame while scrolling a list toward a target item. Until the item is
 * visible, it scrolls by the gap between the animated value, capped at startOffset, and the
 * distance already scrolled, which is kept in increment. It finishes the animation when the list
 * cannot consume a whole step, when the value passes the margin, or when the target has been
 * overshot. Once the item is visible, it throws ItemNotFoundException carrying the remaining
 * distance, which ends the animation. The shared Ref objects let the caller read the scrolled
 * total and the tolerance flag afterwards.
 */
package talnolor

import kotlin.jvm.internal.Ref

class FlingStepLambda(
    private val state: ListState,
    private val index: Int,
    private val startOffset: Float,
    private val increment: Ref.FloatRef,
    private val tolerance: Ref.BooleanRef,
    private val direction: Boolean,
    private val highMarginPx: Float,
    private val itemsIncrementing: Ref.IntRef,
    private val extraItems: Int,
    private val nextItemToSet: Ref.ObjectRef<PrefetchState<Float, ScalarVector>>
) : (AnimationState2) -> Unit {

    override fun invoke(step: AnimationState2) {
        if (!talnolor.FlingUtils.isItemVisible(state, index)) {
            // The value is capped at startOffset. For example, with startOffset 300 and value 350
            // the target is 300, and with startOffset -300 and value -350 it is -300.
            val targetOffset =
                if ((startOffset > 0 && step.valueState.value > startOffset) ||
                    (startOffset <= 0 && step.valueState.value < startOffset)
                ) {
                    startOffset
                } else {
                    step.valueState.value
                }

            // For example, a target of 120 with 100 already scrolled gives a delta of 20.
            val delta = targetOffset - increment.element
            val consumed = state.scrollBy(delta)
            if (!talnolor.FlingUtils.isItemVisible(state, index) && !talnolor.FlingUtils.isPastTarget(direction, state, index)
            ) {
                // If the list consumed less than asked, it hit an edge, so the animation stops and
                // tolerance is cleared.
                if (delta == consumed) {
                    increment.element += consumed
                    if (direction) {
                        if (step.valueState.value > highMarginPx) step.finish()
                    } else {
                        if (step.valueState.value < -highMarginPx) step.finish()
                    }
                    if (direction) {
                        // With index 50, first visible item 10 and extraItems 3, the list jumps to
                        // item 47 so the rest of the fling stays short.
                        if (itemsIncrementing.element >= 2 && index - state.firstVisibleItemIndex() > extraItems) {
                            state.snapToItem(index - extraItems)
                        }
                    } else {
                        if (itemsIncrementing.element >= 2 && state.firstVisibleItemIndex() - index > extraItems) {
                            state.snapToItem(extraItems + index)
                        }
                    }
                } else {
                    step.finish()
                    tolerance.element = false
                }
            }
        }
        // Overshooting the target snaps the list exactly to it and ends the animation.
        if (talnolor.FlingUtils.isPastTarget(direction, state, index)) {
            state.snapToItem(index)
            tolerance.element = false
            step.finish()
        } else if (talnolor.FlingUtils.isItemVisible(state, index)) {
            throw talnolor.ItemNotFoundException(state.distanceTo(index), nextItemToSet.element)
        }
    }
}
