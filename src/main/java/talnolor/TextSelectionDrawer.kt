/*
 * Runs as a draw block. It paints at most one highlight behind the text, chosen by priority, then
 * paints the laid-out text with its span style. The text is clipped to the layout size when
 * needed. Highlight ranges are in original text offsets and go through offsetMapping before the
 * layout is asked for a path. The single paint from textFieldState is recolored for whichever
 * highlight is drawn.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Draws the highlighted range of a text field as a background to the text,
 * then the text itself.
 */
internal class TextSelectionDrawer(
    private val textFieldState: VisibilityState,
    private val textLayoutState: ConnectionSearchState,
    private val offsetMapping: OffsetMapping
) : (DrawScope) -> Unit {

    override operator fun invoke(`<this>`: DrawScope) {
        val textFieldState = textFieldState
        // Without a layout result, neither a highlight nor the text is drawn.
        val layoutResult = textFieldState.layoutResult ?: return
        val textLayoutResult = layoutResult.value
        val canvas = `<this>`.drawContext.canvas

        val textRange = textFieldState.selectionPreviewHighlightRange
        val compositionRange = textFieldState.deletionPreviewHighlightRange
        val selectionBackgroundColor = textFieldState.selectionBackgroundColor
        val paint = textFieldState.highlightPaint
        val layoutInput = textLayoutResult.layoutInput

        // Priority runs from the selection preview range to the deletion preview range to the
        // selection of textLayoutState; only the first one that is not collapsed is drawn.
        if (!textRange.collapsed) {
            paint.color = selectionBackgroundColor

            val start = offsetMapping.originalToTransformed(textRange.min)
            val end = offsetMapping.originalToTransformed(textRange.max)
            // offsetMapping can map both ends of a non-empty range to the same transformed offset,
            // and then no path is drawn.
            if (start != end) {
                val selectionPath = textLayoutResult.getPathForRange(start, end)
                canvas.drawPath(selectionPath, paint)
            }
        } else if (!compositionRange.collapsed) {
            // When the color is unspecified, the highlight is black at alpha 0.2; opaque blue text
            // gives blue at alpha 0.2.
            val textColor = layoutInput.style.color.takeOrElse { Color.Black }

            // The highlight is the text color at 20% of its alpha
            paint.color = textColor.copy(alpha = textColor.alpha * 0.2f)

            val start = offsetMapping.originalToTransformed(compositionRange.min)
            val end = offsetMapping.originalToTransformed(compositionRange.max)
            if (start != end) {
                val selectionPath = textLayoutResult.getPathForRange(start, end)
                canvas.drawPath(selectionPath, paint)
            }
        } else {
            val selection = textLayoutState.selection
            if (!selection.collapsed) {
                paint.color = selectionBackgroundColor

                val start = offsetMapping.originalToTransformed(selection.min)
                val end = offsetMapping.originalToTransformed(selection.max)
                if (start != end) {
                    val selectionPath = textLayoutResult.getPathForRange(start, end)
                    canvas.drawPath(selectionPath, paint)
                }
            }
        }

        // Text overflowing its layout is clipped unless overflow is visible
        val needClipping = textLayoutResult.hasVisualOverflow && layoutInput.overflow != TextOverflow.Visible
        if (needClipping) {
            val size = textLayoutResult.size
            val bounds = Rect(Offset.Zero, Size(size.width.toFloat(), size.height.toFloat()))
            // save comes before clipRect so that restore in the finally block removes the clip,
            // even if painting throws.
            canvas.save()
            canvas.clipRect(bounds)
        }

        val spanStyle = layoutInput.style.spanStyle
        // A missing decoration, shadow or draw style falls back to None, None or Fill.
        val textDecoration = spanStyle.textDecoration ?: TextDecoration.None
        val foregroundStyle = spanStyle.textForegroundStyle
        val shadow = spanStyle.shadow ?: Shadow.None
        val drawStyle = spanStyle.drawStyle ?: Fill

        try {
            val brush = foregroundStyle.brush
            // A brush foreground paints with the brush and its alpha; otherwise a solid color is
            // used. An Unspecified style gives alpha 1 on the brush path and black on the color
            // path.
            if (brush != null) {
                textLayoutResult.multiParagraph.paint(
                    canvas,
                    brush,
                    if (foregroundStyle != TextForegroundStyle.Unspecified) foregroundStyle.alpha else 1f,
                    shadow,
                    textDecoration,
                    drawStyle
                )
            } else {
                textLayoutResult.multiParagraph.paint(
                    canvas,
                    if (foregroundStyle != TextForegroundStyle.Unspecified) foregroundStyle.color else Color.Black,
                    shadow,
                    textDecoration,
                    drawStyle
                )
            }
        } finally {
            if (needClipping) {
                canvas.restore()
            }
        }
    }
}
