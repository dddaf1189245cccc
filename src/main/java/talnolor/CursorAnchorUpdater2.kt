/*
 * Builds a CursorAnchorInfo for the editor and sends it to the InputMethodManager, but only when
 * that manager is active for the editor view. Before calling sendCursorAnchorInfo, the caller
 * fills in the text layout state, the offset translator, the text layout and two rects, and sets
 * the flags that choose which parts to report. The method hands the reused matrix values to
 * anchorLambda and androidView and converts them into an android.graphics.Matrix. It then adds the
 * selection, an optional insertion marker, composing text with per-character bounds, editor bounds
 * and visible line bounds. All bounds are in local text coordinates, and the matrix maps them to
 * the screen.
 */
package talnolor

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView

@SerializerAnnotation
class CursorAnchorUpdater2(val androidView: AndroidComposeView, val inputMethodLazy: SelectionUpdater) {
    var isTrackingCursor = false
    /**
     * Each of these four flags gates one section of the info: the insertion marker, the composing
     * text with character bounds, the editor bounds and the visible line bounds.
     */
    var hasInsertionMarker = false
    var hasComposition = false
    var hasEditorBounds = false
    var hasVisibleLines = false
    var textLayoutState: ConnectionSearchState? = null
    var textLayout: TextLayoutInfo? = null
    var layoutResult: OffsetTranslator? = null
    /**
     * The visible area in local text coordinates; every visibility flag is tested against it, and
     * it also picks the line range for line bounds.
     */
    var cursorRect: ScoreValues? = null
    var editorRect: ScoreValues? = null
    val lock = Any()

    var anchorLambda: (MatrixValues) -> Unit = {}
    /**
     * Cleared only after the info has been sent; the early return for an inactive input method
     * leaves it unchanged.
     */
    var updateRequested = false
    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixValues.create()
    val matrix = Matrix()

    public fun sendCursorAnchorInfo() {
        val imm = inputMethodLazy.inputMethodManagerLazy.value as InputMethodManager
        val view = inputMethodLazy.editorView
        // No info is built or sent while the input method is not serving this view.
        if (!imm.isActive(view)) {
            return
        }
        val matIn = matrixValues

        // Collect the local-to-screen transform into the matrix values.
        anchorLambda.invoke(MatrixValues(matIn))
        androidView.e(matIn)

        // Convert to an android.graphics.Matrix stored in "matrix"
        MatrixConversions.setFrom(matrix, matIn)

        // All five properties must be set before the call, or !! throws a NullPointerException;
        // the local layoutResult shadows the property of the same name, which holds the offset
        // translator.
        val layoutState = textLayoutState!!
        val transform = layoutResult!!
        val layoutResult = textLayout!!
        val cursorRect = cursorRect!!
        val editorRect = editorRect!!

        // Build the CursorAnchorInfo. The matrix transforms from local text coordinates to screen
        // coordinates.

        val b = infoBuilder
        // The builder is shared across calls, so it is reset to drop the previous call's marker,
        // composition and bounds.
        b.reset()
        b.setMatrix(matrix)

        // Selection and composition are reported in original text offsets; layout lookups first
        // map them through originalToTransformed.
        val selectionStart = layoutState.selection.start
        val selectionEnd = layoutState.selection.end
        b.setSelectionRange(selectionStart, selectionEnd)

        if (hasInsertionMarker && selectionStart >= 0) {
            val offset = transform.originalToTransformed(selectionStart)

            val cursorBox = layoutResult.getCursorRect(offset)

            // Keeps the cursor x between 0 and the layout width taken from the upper 32 bits of
            // the packed size; with width 300, a left of 305 becomes 300.
            val cursorLeft = RangeUtils.clamp(cursorBox.left, 0f, (layoutResult.size shr 32).toInt().toFloat())

            // The top and bottom ends of the cursor line are tested against cursorRect: a visible
            // region when either end is inside, an invisible region unless both are.
            val containsLeft = RectUtils.contains(cursorRect, cursorLeft, cursorBox.top)
            val containsRight = RectUtils.contains(cursorRect, cursorLeft, cursorBox.bottom)
            val isTopLeftVisible = containsLeft || containsRight
            val isFullyVisible = containsLeft && containsRight
            val isTextRtl = layoutResult.getBidiRunDirection(offset) == ResolvedDirection.Rtl

            var flags = 0
            if (isTopLeftVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            if (!isFullyVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            if (isTextRtl) flags = flags or CursorAnchorInfo.FLAG_IS_RTL

            b.setInsertionMarkerLocation(
                cursorLeft,
                cursorBox.top,
                cursorBox.bottom,
                cursorBox.bottom,
                flags
            )
        }

        if (hasComposition) {
            val composition = layoutState.composition
            // A null composition gives -1 for both ends, and an empty range fails the
            // start-before-end check, so neither case adds composing text.
            val compositionStart = composition?.start ?: -1
            val compositionEnd = composition?.end ?: -1
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                b.setComposingText(
                    compositionStart,
                    layoutState.annotated.text.subSequence(
                        compositionStart,
                        compositionEnd
                    )
                )
                val startOffset = transform.originalToTransformed(compositionStart)
                val endOffset = transform.originalToTransformed(compositionEnd)
                run {
                    // Holds four floats per transformed character (left, top, right, bottom); if
                    // the composition maps to 3..5, it holds 8 floats and character 4 reads
                    // indices 4 to 7.
                    val offsetArray = FloatArray((endOffset - startOffset) * 4)
                    layoutResult.multiParagraph.fillBoundingBoxes(
                        TextRangeUtils.packRange(startOffset, endOffset),
                        offsetArray
                    )
                    var i = compositionStart
                    while (i < compositionEnd) {
                        val idx = transform.originalToTransformed(i)
                        val i0 = (idx - startOffset) * 4
                        val left = offsetArray[i0]
                        val top = offsetArray[i0 + 1]
                        val right = offsetArray[i0 + 2]
                        val bottom = offsetArray[i0 + 3]

                        // Compute the visibility of the inner text bounding box.
                        var characterBoundsFlags = 0
                        // Any overlap with cursorRect counts as visible; the strict comparisons
                        // mean that a box only touching an edge does not.
                        if (cursorRect.left < right && left < cursorRect.right && cursorRect.top < bottom && top < cursorRect.bottom) {
                            characterBoundsFlags = characterBoundsFlags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                        }

                        // Visibility for the full quad.
                        if (!RectUtils.contains(cursorRect, left, top) || !RectUtils.contains(cursorRect, right, bottom)) {
                            // A character that is partly clipped gets both the visible and the
                            // invisible flag.
                            characterBoundsFlags = characterBoundsFlags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                        }

                        if (layoutResult.getBidiRunDirection(idx) == ResolvedDirection.Rtl) {
                            characterBoundsFlags = characterBoundsFlags or CursorAnchorInfo.FLAG_IS_RTL
                        }

                        b.addCharacterBounds(i, left, top, right, bottom, characterBoundsFlags)
                        i += 1
                    }
                }
            }
        }

        // Editor bounds need API 33, and the same rect is reported as the handwriting bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            hasEditorBounds
        ) {
            b.setEditorBoundsInfo(
                EditorBoundsInfoFactory.newBuilder()
                    .setEditorBounds(RectConversions.toAndroidRectF(editorRect))
                    .setHandwritingBounds(RectConversions.toAndroidRectF(editorRect))
                    .build()
            )
        }

        // Line bounds need API 34 and are skipped when cursorRect is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            hasVisibleLines && !cursorRect.isEmpty()
        ) {
            // Every line from the one at the top edge of cursorRect through the one at its bottom
            // edge, inclusive, is reported.
            val startLine = layoutResult.multiParagraph.getLineForVerticalPosition(cursorRect.top)
            val endLine = layoutResult.multiParagraph.getLineForVerticalPosition(cursorRect.bottom)

            for (lineIndex in startLine..endLine) {
                CursorAnchorInfoHelper.addLineBounds(
                    b,
                    layoutResult.getLineLeft(lineIndex), // line start in local coordinate
                    layoutResult.multiParagraph.getLineTop(lineIndex), // line top
                    layoutResult.getLineRight(lineIndex), // line end
                    layoutResult.multiParagraph.getLineBottom(lineIndex) // line bottom
                )
            }
        }

        val info = b.build()

        imm.updateCursorAnchorInfo(view, info)
        updateRequested = false
    }
}
