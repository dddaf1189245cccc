/*
 * Turns one drag delta into whole-pixel scrolling of a DragScrollState and returns how much of it
 * was used. The target is clamped to the state's bounds, then applied by shifting the current
 * layout result or, failing that, by advancing the offset fraction and requesting a remeasure.
 */
package talnolor

import kotlin.math.abs
import kotlin.math.roundToLong

class DragScrollListener(
    val state: DragScrollState,
) : (Float) -> Float {

    override fun invoke(deltaPixels: Float): Float {
        val state = state
        val oldScrollPosition = state.currentScrollOffset()
        val combinedScroll = state.accumulator + deltaPixels
        // Accumulator 0.3 plus delta 1.4 gives 1.7, so 2 pixels scroll and -0.3 carries over to
        // the next call.
        val consumedScroll = combinedScroll.roundToLong()
        state.accumulator = combinedScroll - consumedScroll

        if (abs(deltaPixels) < 0.0001f) {
            return deltaPixels
        }

        val deltaPixelsAdjusted = oldScrollPosition + consumedScroll
        val absDeltaPixels = deltaPixelsAdjusted.coerceIn(state.minScrollOffset, state.maxScrollOffset)
        // Old 95, max 100 and 10 consumed give 105, clamped to 100; only 5 is used, and 5 is
        // returned instead of the delta.
        val hasHitBounds = deltaPixelsAdjusted != absDeltaPixels
        val consumedScrollOffset = absDeltaPixels - oldScrollPosition
        state.lastScrollDelta = consumedScrollOffset.toFloat()

        if (consumedScrollOffset != 0L) {
            state.scrolledForward.value = consumedScrollOffset > 0f
            state.scrolledBackward.value = consumedScrollOffset < 0f
        }

        var placeholderContentIndexChange =
            state.layoutResultState.value.copyWithScrollDelta(-consumedScrollOffset.toInt())
        val positionStep = state.lookaheadLayoutResult
        // Main and lookahead layouts shift together; if the lookahead cannot shift, the main shift
        // is dropped too.
        if (placeholderContentIndexChange != null && positionStep != null) {
            val previousPlaceholderContentPosition =
                positionStep.copyWithScrollDelta(-consumedScrollOffset.toInt())
            if (previousPlaceholderContentPosition != null) {
                state.lookaheadLayoutResult = previousPlaceholderContentPosition
            } else {
                placeholderContentIndexChange = null
            }
        }

        if (placeholderContentIndexChange != null) {
            state.applyLayoutResult(placeholderContentIndexChange, state.hasLookahead, true)

            // the shifted layout can be reused, only the placement has to be invalidated
            state.placementInvalidation.value = Unit
        } else {
            val size = state.scrollPosition.state
            // Pixels become a fraction of one item: 30 pixels over an item size of 120 add 0.25; a
            // zero size adds nothing.
            val percentOfItemsToScroll = if (size.itemSizeWithSpacing() != 0) {
                consumedScrollOffset.toInt().toFloat() / size.itemSizeWithSpacing()
            } else {
                0f
            }
            val totalScrollValue = state.scrollPosition.offsetFraction.floatValue + percentOfItemsToScroll
            state.scrollPosition.offsetFraction.floatValue = totalScrollValue
            state.remeasurement.value?.remeasure()
        }

        return if (hasHitBounds) consumedScrollOffset.toFloat() else deltaPixels
    }
}
