/*
 * Moves a cursor or selection through text, storing the selection as a Long whose high 32 bits the
 * code reads as start and low 32 bits as end. Each move method clears the value
 * getVerticalMovementOffset caches in state.a and skips empty text. It then derives a target from
 * layout, offsetMapping or word-boundary helpers and collapses the selection there. Layout-based
 * helpers return null without a layout, and the selection then stays as it was.
 */
package talnolor

import kotlin.math.min

internal abstract class SearchInput<T : SearchInput<T>>(
    val originalText: us,
    val initialSelection: Long,
    val layout: v7h?,
    val offsetMapping: omc,
    val state: p8h
) {
    /**
     * Replaced whole by setSelection and selectAll, never changed in place.
     */
    var selection: Long = initialSelection
    val text: us = originalText

    /**
     * Returns null without a layout; otherwise asks layout.b.c for the end of the line holding
     * d9h.d of the selection and returns it through offsetMapping.a.
     */
    fun getLineEndOffset(): Int? {
        val layout = layout ?: return null
        val originalIndex = d9h.d(selection)
        val transformedIndex = offsetMapping.b(originalIndex)
        val lineEnd = layout.b.c(layout.b.d(transformedIndex), true)
        return offsetMapping.a(lineEnd)
    }

    /**
     * Same path as getLineEndOffset, but anchored at d9h.e and using layout.h.
     */
    fun getLineStartOffset(): Int? {
        val layout = layout ?: return null
        val originalIndex = d9h.e(selection)
        val transformedIndex = offsetMapping.b(originalIndex)
        val column = layout.h(layout.b.d(transformedIndex))
        return offsetMapping.a(column)
    }

    /**
     * Scans forward from the cursor until the range from layout.k ends past the scan point, then
     * maps that end through offsetMapping.a; e.g. from 5, a range ending at 5 makes it retry at 6.
     * Falls back to the text length.
     */
    fun getNextWordEnd(): Int? {
        val layout = layout ?: return null

        var searchStart = getCursorOffset()
        while (searchStart < originalText.b.length) {
            // Clamped so an offset equal to the length queries the last character; callers guard
            // against empty text, where this is -1.
            val charOffset = min(searchStart, text.b.length - 1)
            // end of the word range around charOffset
            val nextWordBoundary = (layout.k(charOffset) and 0xffffffffL).toInt()

            if (nextWordBoundary > searchStart)
                return offsetMapping.a(nextWordBoundary)
            else searchStart += 1
        }

        return originalText.b.length
    }

    /**
     * Backward mirror of getNextWordEnd, reading the range's high 32 bits and falling back to 0.
     */
    fun getPreviousWordStart(): Int? {
        val layout = layout ?: return null

        var searchStart = getCursorOffset()
        while (searchStart > 0)
        {
            val charOffset = min(searchStart, text.b.length - 1)
            // start of the word range around charOffset
            val prevWordBoundary = (layout.k(charOffset) shr 32).toInt()

            if (prevWordBoundary < searchStart)
                return offsetMapping.a(prevWordBoundary)
            else searchStart -= 1
        }

        return 0
    }

    /**
     * A missing layout yields a null direction, which counts as left-to-right.
     */
    fun isLtrAtCursor(): Boolean {
        val charDirection = layout?.i(getCursorOffset())
        return charDirection != vje.Rtl
    }

    fun getVerticalMovementOffset(layout: v7h, delta: Int): Int {
        val cursorOffset = getCursorOffset()
        if (state.a == null) {
            state.a = layout.c(cursorOffset).a
        }
        val newLine = layout.b.d(cursorOffset) + delta
        // reached text start
        if (newLine < 0) return 0
        // reached text end
        if (newLine >= layout.b.f) return text.b.length
        val fallbackOffset = layout.b.b(newLine) - 1
        // Non-null because the block above fills state.a whenever it is null.
        val x = state.a!!
        // the cached x lies beyond the end of the target line
        if (isLtrAtCursor() && x.toFloat() >= layout.g(newLine) ||
            !isLtrAtCursor() && x.toFloat() <= layout.f(newLine)
        )
            return layout.b.c(newLine, true)
        // packed (x, y) position on the target line
        val position = (x.toFloat().toRawBits().toLong() shl 32) or
            (fallbackOffset.toRawBits().toLong() and 0xffffffffL)
        return offsetMapping.a(layout.b.g(position))
    }

    /**
     * Clearing state.a makes the next vertical move recompute it; left-to-right text uses
     * moveRightByWord, other text moveLeftByWord.
     */
    fun moveLeft() {
        state.a = null
        if (text.b.length > 0){
            if (isLtrAtCursor()) {
                moveRightByWord()
            } else {
                moveLeftByWord()
            }
        }
    }

    fun moveRight() {
        state.a = null
        if (text.b.length > 0) {
            if (isLtrAtCursor()) {
                moveDownByLine()
            } else {
                moveUpByLine()
            }
        }
    }

    /**
     * Starts qcg.a from the selection's low 32 bits; -1 leaves the selection unchanged.
     */
    fun moveLeftByWord() {
        state.a = null
        if (text.b.length > 0) {
            val newCursorOffset =
                qcg.a((selection and 0xffffffffL).toInt(), text.b)
            if (newCursorOffset != -1)
                setSelection(newCursorOffset, newCursorOffset)
        }
    }

    /**
     * If pcg.a returns its own starting offset short of the text end, it searches once more from
     * the next offset so the cursor still advances; e.g. 4 returning 4 retries from 5.
     */
    fun moveRightByCharacter() {
        state.a = null
        if (text.b.length > 0) {
            val end = d9h.d(selection)
            val string = text.b
            var wordBoundary = pcg.a(string, end)
            if (wordBoundary == end &&
                wordBoundary != string.length) {
                wordBoundary = pcg.a(string, wordBoundary + 1)
            }
            setSelection(
                wordBoundary,
                wordBoundary,
            )
        }
    }

    /**
     * Uses getNextWordEnd, so nothing moves without a layout.
     */
    fun moveUpByLine() {
        state.a = null
        if (text.b.length > 0) {
            val offset = getNextWordEnd()
            if (offset != null)
                setSelection(offset, offset)
        }
    }

    fun moveRightByWord() {
        state.a = null
        if (text.b.length > 0) {
            val newCursorOffset =
                qcg.b((selection and 0xffffffffL).toInt(), text.b)
            if (newCursorOffset != -1)
                setSelection(newCursorOffset, newCursorOffset)
        }
    }

    /**
     * Mirror of moveRightByCharacter: a result equal to the start, unless 0, retries from one
     * offset earlier.
     */
    fun moveLeftByCharacter() {
        state.a = null
        if (text.b.length > 0) {
            val end = d9h.e(selection)
            val string = text.b
            var wordBoundary = pcg.b(string, end)
            if (wordBoundary == end &&
                wordBoundary != 0
            ) {
                wordBoundary = pcg.b(string, wordBoundary - 1)
            }
            setSelection(wordBoundary, wordBoundary)
        }
    }

    fun moveDownByLine() {
        state.a = null
        if (text.b.length > 0 ) {
            val offset = getPreviousWordStart()
            if (offset != null)
                setSelection(offset, offset)
        }
    }

    fun moveLeftByWordLtr() {
        state.a = null
        if (text.b.length > 0) {
            if (isLtrAtCursor()) {
                moveLeftByWord()
            } else {
                moveRightByWord()
            }
        }
    }

    fun moveRightByWordLtr() {
        state.a = null
        if (text.b.length > 0) {
            if (isLtrAtCursor()) {
                moveUpByLine()
            } else {
                moveDownByLine()
            }
        }
    }

    /**
     * Puts the cursor after the last character.
     */
    fun moveToEnd() {
        state.a = null
        if (text.b.length > 0) {
            val end = text.b.length
            setSelection(end, end)
        }
    }

    fun moveToLineEnd() {
        state.a = null
        if (text.b.length > 0) {
            val offset = getLineEndOffset()
            if (offset != null)
                setSelection(offset, offset)
        }
    }

    /**
     * Picks line start or end by direction; moveToRightLineEdge swaps the two.
     */
    fun moveToLeftLineEdge() {
        state.a = null
        if (text.b.length > 0) {
            if (isLtrAtCursor()) {
                moveToLineStart()
            } else {
                moveToLineEnd()
            }
        }
    }

    fun moveToRightLineEdge() {
        state.a = null
        if (text.b.length > 0) {
            if (isLtrAtCursor()) {
                moveToLineEnd()
            } else {
                moveToLineStart()
            }
        }
    }

    fun moveToLineStart() {
        state.a = null
        if (text.b.length > 0) {
            val offset = getLineStartOffset()
            if (offset != null)
                setSelection(offset, offset)
        }
    }

    /**
     * Leaves state.a untouched, unlike the move methods.
     */
    fun selectAll() {
        // keeps the start of the initial selection and extends to the current end
        if (text.b.length > 0)
            selection = e9h.a(
                (initialSelection shr 32).toInt(),
                (selection and 0xffffffffL).toInt()
            )
    }

    /**
     * Each move that changes the selection ends here with start equal to end, giving a collapsed
     * cursor.
     */
    fun setSelection(start: Int, end: Int) {
        selection = e9h.a(start, end)
    }

    /**
     * Reads the low 32 bits and passes them through offsetMapping.b; the word and direction
     * helpers start from this value.
     */
    fun getCursorOffset(): Int {
        return offsetMapping.b(
            (selection and 0xffffffffL).toInt()
        )
    }
}
