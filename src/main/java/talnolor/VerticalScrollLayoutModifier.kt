/*
 * Layout modifier that scrolls a text field's content vertically. It measures the child with
 * unlimited height, reports a height capped by the incoming maximum, and shifts the child up by
 * the scroller's offset. During placement it computes the cursor rectangle. It then passes that
 * rectangle, the viewport height and the content height to scrollerPosition, which updates the
 * offset before the offset is read for placement.
 */
package talnolor

import androidx.compose.ui.text.input.TransformedText

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

internal class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> CursorOffsetTransformer?,
) : LayoutModifier {

    /**
     * All four constructor values are compared, so a new instance with equal values counts as the
     * same modifier; the provider lambda is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset.hashCode()
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Lifting the height bound lets the child report its full content height, which may exceed
        // the viewport.
        val childConstraints = constraints.copy(maxHeight = Constraints.Infinity)
        val placeable = measurable.measure(childConstraints)

        // Content 500 px tall with maxHeight 200 gives a 200 px layout, while content 120 px tall
        // gives 120.
        val maxOffset = min(placeable.height, constraints.maxHeight)

        return layout(placeable.width, maxOffset) {
            // The provider is called during placement; if it returns null, a null layout is passed
            // on.
            val cursorRect = getCursorRectInScroller(
                this@measure,
                cursorOffset,
                transformedText,
                textLayoutResultProvider()?.value,
                false,
                placeable.width
            )
            Orientation.Vertical.let {
                scrollerPosition.update(it, cursorRect, maxOffset, placeable.height)
            }
            // The offset is negated and rounded, so an offset of 37.6 places the child 38 px up.
            placeable.placeRelative(0, Math.round(-scrollerPosition.offsetState.floatValue))
        }
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(" +
                "scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, " +
                "transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider" +
                ")"
    }
}
