/*
 * Scrolls a list to an item in animated steps, then settles on that item. If the item is already
 * in range, animateScrollToItem goes straight to the final animation by throwing
 * ItemFoundException. Otherwise it repeats animations sized in density-scaled pixels. Each
 * ScrollStepHandler gets Ref holders for the loop flag, the loop count and the animation state, so
 * it can end the loop or throw ItemFoundException. The catch block animates by the item's offset
 * plus scrollOffset, then snaps with scrollToItem. isPastTarget tells whether the list has moved
 * beyond the target in a given direction.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

object FlingUtils {
    const val MIN_DISTANCE: Float = 2500f
    const val MAX_DISTANCE: Float = 1500f
    const val STEP_SIZE: Float = 50f

    /**
     * Forward counts as past when the current index is greater, or equal with a positive offset.
     * Backward mirrors this with a smaller index or a negative offset.
     */
    fun isPastTarget(forward: Boolean, ic: ItemInfo, index: Int): Boolean {
        return if (forward) {
            ic.index() > index || (ic.index() == index && ic.offset() > 0)
        } else {
            ic.index() < index || (ic.index() == index && ic.offset() < 0)
        }
    }

    suspend fun animateScrollToItem(
        scope: ItemScrollScope,
        index: Int,
        scrollOffset: Int,
        density: Density
    ) {
        if (!(index >= 0.0f)) {
            throwIllegalArgument("Index should be non-negative")
        }
        // Once the target item is visible, an ItemFoundException ends the stepping
        // and a final animation moves onto the item.
        try {
            val targetDistancePx = density.toPx(MIN_DISTANCE)
            val boundDistancePx = density.toPx(MAX_DISTANCE)
            val minDistancePx = density.toPx(STEP_SIZE)
            val loop = Ref.BooleanRef()
            loop.element = true
            val anim = Ref.ObjectRef<AnimationState>()
            anim.element = createAnimationState(0f)
            if (isIndexInRange(scope, index)) {
                throw ItemFoundException(scope.distanceTo(index), anim.element)
            }
            val forward = index > scope.state.currentIndex()
            val loops = Ref.IntRef()
            loops.element = 1
            while (loop.element && scope.itemCount() > 0) {
                val distance = scope.distanceTo(index)
                // Within targetDistancePx the step is the remaining distance, but at least
                // minDistancePx. For example, with 40px left and STEP_SIZE converting to 100px,
                // the step is 100px. Farther away the step is a full targetDistancePx, negated
                // when moving backward.
                val target = if (abs(distance) < targetDistancePx) {
                    val step = max(abs(distance.toFloat()), minDistancePx)
                    if (forward) step else -step
                } else {
                    if (forward) targetDistancePx else -targetDistancePx
                }
                // Resetting value to 0 makes each target relative to where this step starts.
                anim.element = anim.element.copy(value = 0f)
                val previousValue = Ref.FloatRef()
                val current = anim.element
                val sequentialAnimation = (anim.element.velocity() as Number).toFloat() != 0f
                current.animateTo(
                    target,
                    sequentialAnimation = sequentialAnimation,
                    block = ScrollStepHandler(
                        scope,
                        index,
                        target,
                        previousValue,
                        loop,
                        forward,
                        boundDistancePx,
                        loops,
                        scrollOffset,
                        anim
                    )
                )
                loops.element++
            }
        } catch (found: ItemFoundException) {
            val anim = found.animationState.copy(value = 0f)
            val target = (found.offset + scrollOffset).toFloat()
            val previousValue = Ref.FloatRef()
            anim.animateTo(
                target,
                sequentialAnimation = (anim.velocity() as Number).toFloat() != 0f,
                block = ItemFoundHandler(target, previousValue, scope)
            )
            scope.scrollToItem(index, scrollOffset)
        }
    }

    /**
     * True when index lies between the current index and count, both ends inclusive.
     */
    fun isIndexInRange(ic: ItemInfo, index: Int): Boolean {
        return index <= ic.count() && ic.index() <= index
    }
}
