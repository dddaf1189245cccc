/*
 * Computes an anchor offset from an active handle drag. The drag point is moved into the layout's
 * inner coordinates. Its x is clamped to the horizontal span of the line holding the dragged
 * selection edge, and its y becomes that line's vertical middle. Missing drag position, text
 * state, drag mode, layout or empty text all yield Offset.Unspecified, as does a drag too far past
 * the line.
 */
package talnolor

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class CenterOffsetProvider(
    private val owner: TextLayoutState,
    private val sizeState: MutableState<IntSize>,
) : () -> Offset {

    override fun invoke(): Offset {
        val viewportSize = sizeState.value
        val fail = Offset.Unspecified

        val cursorGlobalPosition = owner.dragPosition()
            ?: return fail

        val textFieldValue = owner.textState
            ?: return fail

        if (textFieldValue.delegate.text?.text.isNullOrEmpty())
            return fail

        val mode = owner.draggingHandle.value
            ?: return fail

        // Single and Minimum follow selection.start and Maximum follows selection.end, so the line
        // used is the one holding the edge being dragged.
        val cursorIndex = when (mode) {
            Mode.Single -> owner.fieldValue().selection.start
            Mode.Minimum -> owner.fieldValue().selection.start
            Mode.Maximum -> owner.fieldValue().selection.end
        }

        val cursorLayoutCoordinate = textFieldValue.layoutResult()
            ?: return fail

        val textLayoutResult = textFieldValue.delegate.text
            ?: return fail

        val untransformedCursorPosition =
            cursorLayoutCoordinate.toInnerCoordinates(cursorGlobalPosition)

        val cursorX = untransformedCursorPosition.x

        // The raw index is mapped into transformed text and clamped to 0..length, so an index past
        // the end still resolves to the last line.
        val clampedIndex =
            owner.offsetMapping.toTransformed(cursorIndex).coerceIn(0, textLayoutResult.text.length)

        val layout = cursorLayoutCoordinate.layout

        val cursorLineIndex =
            layout.paragraphs.lineForOffset(clampedIndex)

        val lineStart = layout.lineLeft(cursorLineIndex)
        val lineEnd = layout.lineRight(cursorLineIndex)

        // lineLeft and lineRight are passed through min and max so the range is valid in either
        // order; for example x=250 on a line spanning 10..200 clamps to 200.
        val clampedCursorX = cursorX.coerceIn(
            min(lineStart, lineEnd),
            max(lineStart, lineEnd)
        )

        val cursorDistanceFromClampedCursorX = abs(cursorX - clampedCursorX)

        // Integer division: a width of 400 gives 200, so a drag 250 px beyond the line end returns
        // Unspecified.
        val viewportThreshold = viewportSize.width / 2

        // A zero viewport size never hides the magnifier.
        val viewportEmpty = viewportSize.width == 0 && viewportSize.height == 0

        return if (!viewportEmpty && cursorDistanceFromClampedCursorX > viewportThreshold) {
            fail
        } else {
            val lineTop =
                layout.paragraphs.lineTop(cursorLineIndex)
            val lineBottom =
                layout.paragraphs.lineBottom(cursorLineIndex)
            // With top 40 and bottom 60 this gives 10 + 40 = 50.
            val center = (lineBottom - lineTop) / 2 + lineTop
            Offset(clampedCursorX, center)
        }
    }
}
