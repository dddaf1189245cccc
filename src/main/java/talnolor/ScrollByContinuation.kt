package talnolor

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState

import kotlin.jvm.internal.Ref

/**
 * Animates from 0 to the axis value of [offset] and, on every animation step, scrolls [scrollScope] by the
 * step's change, adding the amount actually consumed to [consumed].
 */
suspend fun scrollByContinuation(scrollableState : ScrollableState, offset : Long, consumed : Ref.FloatRef, scrollScope : ScrollScope)  {
    // target is the offset projected onto the scroll axis; the animation runs from 0 to it.
    val target : Float = scrollableState.toAxisValue(
		offset
    )
    ScrollAnimations.animate(
		0.0f, target
    ) { currentValue : Float, _ : Float ->
        val delta : Float = currentValue - consumed.element
        val available : Long = scrollableState.toAxisOffset(
			scrollableState.applyDirection(delta)
        )
        val used : Float = scrollableState.applyDirection(
			scrollableState.toAxisValue(scrollScope.scrollBy(available))
        )
        // consumed grows by what scrollBy really used, so an edge that takes less makes later
        // deltas larger.
        consumed.element = consumed.element + used
    }
}
