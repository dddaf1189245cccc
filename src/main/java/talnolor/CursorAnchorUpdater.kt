/*
 * Builds a CursorAnchorInfo from the current text state and layout and sends it to the input
 * method through the view's InputMethodManager. Five nullable layout fields and four show flags
 * are set from outside. update() sends nothing unless the input method is active for the view and
 * all five layout fields are non-null. Each call resets one reused builder and matrix and computes
 * the transform from text to screen. It then adds the selection, an optional insertion marker,
 * optional bounds for each composing character and, on newer API levels, editor and line bounds,
 * and finally clears isDirty.
 */
package talnolor

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo

class CursorAnchorUpdater(
    val textInputSession: TextInputHost.Session.Handle,
    val view: InputSelectionUpdater,
) {
    /**
     * Available for callers to synchronise on; update() itself takes no lock.
     */
    val lock = Any()

    var needsUpdate: Boolean = false

    var textLayout: ConnectionSearchState? = null
    var textLayoutResult: TextLayoutResult? = null
    var offsetMapping: OffsetMapper? = null
    var characterBoundsLayout: ScoreValues? = null
    var selectionLayout: ScoreValues? = null

    /**
     * Cleared only at the end of a completed update(). Any early return leaves it as it was.
     */
    var isDirty: Boolean = false

    /**
     * Each flag switches on one section of the info. update() copies all four into locals once per
     * call.
     */
    var showInsertionMarker: Boolean = false
    var showComposingText: Boolean = false
    var showHandwritingBounds: Boolean = false
    var showEditorBounds: Boolean = false

    /**
     * The builder, matrix values and matrix are reused by every call, so each update() resets them
     * before filling them.
     */
    val anchorInfoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixValues.create()
    val matrix = Matrix()

    fun update() {
        val imm = view.inputMethodManager
        val localView = view.view

        // While the input method is not active for this view, the call ends without sending
        // anything.
        if (!imm.isActive(localView)) return

        // Any missing piece of layout state ends the call here. selectionLayout is only checked,
        // and is read later with !!.
        val layout: ConnectionSearchState = textLayout ?: return
        val decoration: OffsetMapper = offsetMapping ?: return
        val textLayout: TextLayoutResult = textLayoutResult ?: return
        val charBounds: ScoreValues = characterBoundsLayout ?: return
        selectionLayout ?: return

        val matrixValues = matrixValues
        // Reset before use because the same array is shared by every call.
        MatrixValues.reset(matrixValues)

        val layoutCoordinates = textInputSession.layoutCoordinates()

        // When the coordinates are missing or detached, the screen transform is skipped and only
        // the translation below is applied.
        if (layoutCoordinates != null && layoutCoordinates.isAttached) {
            layoutCoordinates.transformToScreen(matrixValues)
        }

        // Shifts by the negated top-left corner of selectionLayout. For example, a left of 10 and
        // a top of 40 translate by (-10, -40).
        MatrixValues.translate(matrixValues, -selectionLayout!!.left, -selectionLayout!!.top)

        // Converts the 4x4 values into the 3x3 platform matrix
        MatrixConversions.setFrom(matrix, matrixValues)

        val showInsertionMarker = showInsertionMarker
        val showComposingText = showComposingText
        val showHandwritingBounds = showHandwritingBounds
        val showEditorBounds = showEditorBounds

        anchorInfoBuilder.reset()
        anchorInfoBuilder.setMatrix(matrix)

        // Unpacks the start and end from the packed layout.selection value, and the builder
        // receives them unchanged.
        val selectionStart = TextRange.getStart(layout.selection
        )
        val selectionEnd = TextRange.getEnd(layout.selection
        )
        anchorInfoBuilder.setSelectionRange(selectionStart, selectionEnd)

        if (showInsertionMarker) {
            // A negative selection start adds no insertion marker.
            if (selectionStart >= 0) {
                val transformedOffset = decoration.originalToTransformed(selectionStart)
                val bounds = textLayout.getCursorRect(transformedOffset)
                // Clamps the cursor x to the layout width. For example, a left of 305 in a layout
                // 300 wide becomes 300.
                val clampedLeft = ClampUtils.clamp(bounds.left, 0.0f, textLayout.size.width.toFloat())
                val topInside = CursorBounds.isInside(charBounds, clampedLeft, bounds.top)
                val bottomInside = CursorBounds.isInside(charBounds, clampedLeft, bounds.bottom)

                val ltrFlag = if (textLayout.getBidiRunDirection(transformedOffset) == TextDirection.Rtl) 1 else 0
                var flags = 0

                // Sets 0x1 if either end of the cursor lies inside charBounds and 0x2 if either
                // end lies outside, so a cursor that crosses the edge gets both. 0x4 marks a
                // right-to-left run. These match CursorAnchorInfo's visible-region,
                // invisible-region and RTL flags.
                if (topInside || bottomInside) {
                    flags = flags or 0x1
                }
                if (!topInside || !bottomInside) {
                    flags = flags or 0x2
                }
                if (ltrFlag != 0) {
                    flags = flags or 0x4
                }

                // bounds.bottom is passed as both the baseline and the bottom argument.
                anchorInfoBuilder.setInsertionMarkerLocation(clampedLeft, bounds.top, bounds.bottom, bounds.bottom, flags)
            }
        }

        if (showComposingText) {
            var composedStart = -1
            var composedEnd = -1

            val composition = layout.composition
            if (composition != null) {
                composedStart = TextRange.getStart(composition.packed)
                composedEnd = TextRange.getEnd(composition.packed)
            }

            // Only a composition that is non-empty and has a non-negative start is reported. For
            // example, a composition of 3..7 sends the characters 3 to 6.
            if (composedStart >= 0 && composedStart < composedEnd) {
                val substring = layout.text.text.subSequence(composedStart, composedEnd)
                anchorInfoBuilder.setComposingText(composedStart, substring)

                val transformedStart = decoration.originalToTransformed(composedStart)
                val transformedEnd = decoration.originalToTransformed(composedEnd)

                // Reserves four floats per transformed character, in the order left, top, right,
                // bottom. For example, transformed offsets 5..9 need 16 floats.
                val boundsArray = FloatArray((transformedEnd - transformedStart) * 4)

                val packed = TextRangeUtils.packRange(transformedStart, transformedEnd)
                textLayout.multiParagraph.getBoundingBoxes(packed, boundsArray)

                // Walks the original offsets, maps each to its transformed offset, and reads the
                // slot relative to transformedStart. For example, transformed offset 7 with a
                // start of 5 reads floats 8 to 11.
                var index = composedStart
                while (true) {
                    val currentComposedEnd = composedEnd
                    if (index >= currentComposedEnd) {
                        break
                    }

                    val currentTransformedOffset = decoration.originalToTransformed(index)
                    val mappedIndex = currentTransformedOffset - transformedStart

                    val left = boundsArray[mappedIndex * 4 + 0]
                    val top = boundsArray[mappedIndex * 4 + 1]
                    val right = boundsArray[mappedIndex * 4 + 2]
                    val bottom = boundsArray[mappedIndex * 4 + 3]

                    // Sets 0x1 when the character box overlaps charBounds strictly on both axes.
                    var charBoundsFlags =
                        if (charBounds.left < right && left < charBounds.right &&
                            charBounds.top < bottom && top < charBounds.bottom
                        ) 1 else 0

                    // Adds 0x2 when either the top-left or the bottom-right corner of the box
                    // falls outside charBounds.
                    val leftInside = CursorBounds.isInside(charBounds, left, top)
                    val rightInside = CursorBounds.isInside(charBounds, right, bottom)

                    if (!leftInside || !rightInside) {
                        charBoundsFlags = charBoundsFlags or 0x2
                    }

                    val isRtl = textLayout.getBidiRunDirection(currentTransformedOffset) == TextDirection.Rtl
                    if (isRtl) {
                        charBoundsFlags = charBoundsFlags or 0x4
                    }

                    anchorInfoBuilder.addCharacterBounds(index, left, top, right, bottom, charBoundsFlags)

                    index++
                }
            }
        }

        // Sets editor bounds info only on API 33 and above. Both the editor bounds and the
        // handwriting bounds come from selectionLayout.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            if (showHandwritingBounds) {
                val editorBoundsInfo = EditorBoundsInfoFactory.newBuilder()
                    .setEditorBounds(RectConverter.toAndroidRect(selectionLayout!!))
                    .setHandwritingBounds(RectConverter.toAndroidRect(selectionLayout!!))
                    .build()

                anchorInfoBuilder.setEditorBoundsInfo(editorBoundsInfo)
            }
        }

        if (Build.VERSION.SDK_INT >= 34) {
            if (showEditorBounds) {
                if (!charBounds.isEmpty()) {
                    val multiParagraph = textLayout.multiParagraph
                    val startLine = multiParagraph.getLineForVerticalPosition(charBounds.top)
                    val endLine = multiParagraph.getLineForVerticalPosition(charBounds.bottom)

                    if (startLine <= endLine) {
                        var line = startLine
                        while (true) {
                            CursorAnchorInfoHelper.addLineBounds(
                                anchorInfoBuilder,
                                textLayout.getLineLeft(line),
                                multiParagraph.getLineTop(line),
                                textLayout.getLineRight(line),
                                multiParagraph.getLineBottom(line)
                            )

                            if (line == endLine) {
                                break
                            }
                            line++
                        }
                    }
                }
            }
        }

        // Builds the info and sends it to the input method for the same view that was checked at
        // the start.
        val built = anchorInfoBuilder.build()
        view.inputMethodManager.updateCursorAnchorInfo(localView, built)

        // Reached only after a send, so isDirty stays set whenever any earlier check failed.
        isDirty = false
    }
}
