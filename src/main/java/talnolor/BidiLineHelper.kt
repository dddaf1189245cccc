/*
 * Splits the layout's text into newline-terminated paragraphs once, then lazily builds and caches
 * one java.text.Bidi per paragraph, where null means the paragraph needs no reordering.
 * getCursorHorizontal answers most offsets straight from the Layout's primary or secondary
 * horizontal position. When the cursor sits exactly on a line boundary, it builds a line Bidi from
 * the cached paragraph Bidi, reorders the runs visually and picks a line edge or a neighbouring
 * run's start or end. getBidi reuses a shared scratch char buffer between calls.
 */
package talnolor

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi

/**
 * Computes horizontal cursor positions in a [Layout], caching one [Bidi] per paragraph.
 */
class BidiLineHelper(private val layout: Layout) {

    /**
     * Exclusive end of each paragraph, counting its newline and sorted ascending, so it can be
     * binary-searched.
     */
    private val paragraphEnds: ArrayList<Int>
    private val bidiCache: ArrayList<Bidi?>
    /**
     * Separate flags are needed because a cached null is a valid computed result.
     */
    private val bidiComputed: BooleanArray
    private var buffer: CharArray? = null

    init {
        val paragraphEnds = ArrayList<Int>()
        var start = 0
        // Example: for "ab\ncd" the ends are [3, 5]. Text ending in a newline gets no empty last
        // paragraph, while empty text still yields one paragraph ending at 0.
        do {
            var end = layout.text.indexOf('\n', start)
            if (end < 0) {
                end = layout.text.length
            } else {
                ++end
            }

            paragraphEnds.add(end)
            start = end
        } while (start < layout.text.length)
        this.paragraphEnds = paragraphEnds
        val size = this.paragraphEnds.size
        val bidiCache = ArrayList<Bidi?>(size)
        for (i in 0 until size) {
            bidiCache.add(null)
        }
        this.bidiCache = bidiCache
        this.bidiComputed = BooleanArray(this.paragraphEnds.size)
        paragraphEnds.size
    }

    fun getBidi(index: Int): Bidi? {
        var bidi: Bidi? = null
        if (bidiComputed[index]) {
            return bidiCache[index]
        }

        val paragraphStart = getParagraphStart(index)
        val paragraphEnd = paragraphEnds[index]
        val paraEnd = paragraphEnd - paragraphStart
        // The scratch buffer is reused only when it is long enough for the paragraph; otherwise a
        // fresh array is allocated.
        val textChars = buffer.let { if (it == null || it.size < paraEnd) CharArray(paraEnd) else it }
        TextUtils.getChars(layout.text, paragraphStart, paragraphEnd, textChars, 0)
        if (Bidi.requiresBidi(textChars, 0, paraEnd)) {
            // Layout reports -1 for a right-to-left paragraph.
            val paraLevel =
                if (layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(index))) == -1) {
                    Bidi.DIRECTION_RIGHT_TO_LEFT
                } else {
                    Bidi.DIRECTION_LEFT_TO_RIGHT
                }
            bidi = Bidi(textChars, 0, null, 0, paraEnd, paraLevel)
            // A single-run paragraph has one direction throughout, so it is cached as null, the
            // same as text that needs no bidi.
            if (bidi.runCount == 1) bidi = null
        }
        bidiCache[index] = bidi
        bidiComputed[index] = true
        // The buffer is kept when no Bidi was built. It stays unchanged when the Bidi used a fresh
        // array, and is cleared when the Bidi was built from the buffer itself, so a later call
        // allocates anew instead of writing into that array.
        buffer = when {
            bidi == null -> textChars
            textChars !== buffer -> buffer
            else -> null
        }
        return bidi
    }

    fun getHorizontalOffset(offset: Int, lineEnd: Boolean): Float {
        val line = layout.getLineForOffset(offset)
        val end = layout.getLineEnd(line)
        // Offsets past the line's end are clamped to it.
        val offset = if (offset > end) end else offset
        return if (lineEnd) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(offset)
    }

    fun getCursorHorizontal(offset: Int, lineEnd: Boolean, cursorEnd: Boolean): Float {
        // at line boundaries the position follows the visual order of the bidi runs
        if (!cursorEnd) {
            return getHorizontalOffset(offset, lineEnd)
        }
        val layout = layout

        val line = LayoutLines.lineForOffsetBidi(layout, offset, cursorEnd)
        val layoutlineStart = layout.getLineStart(line)
        val layoutlineEnd = layout.getLineEnd(line)
        // Only offsets exactly at a line's start or end need the run-order handling below.
        if (offset != layoutlineStart && offset != layoutlineEnd) {
            return getHorizontalOffset(offset, lineEnd)
        }

        if (offset == 0 || offset == layout.text.length) {
            return getHorizontalOffset(offset, lineEnd)
        }

        val paragraphIndex = getParagraphIndex(offset, cursorEnd)
        val isParaRtl =
            layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1

        // Trailing whitespace is cut off the line before the line Bidi is built.
        val trimmedLineEnd = skipTrailingWhitespace(layoutlineEnd, layoutlineStart)
        val paragraphStart = getParagraphStart(paragraphIndex)
        val lineStart = layoutlineStart - paragraphStart
        val lineLimit = trimmedLineEnd - paragraphStart
        val bidi = getBidi(paragraphIndex)

        val lineBidi = bidi?.createLineBidi(lineStart, lineLimit)
        if (lineBidi == null || lineBidi.runCount == 1) {
            val isRtlChar = layout.isRtlCharAt(layoutlineStart)
            // Example: in a left-to-right paragraph with a left-to-right first character, the two
            // directions match, so isRtl is true. The line start then maps to getLineLeft and the
            // line end to getLineRight.
            val isRtl = if (lineEnd || isParaRtl == isRtlChar) !isParaRtl else isParaRtl
            return if (offset == layoutlineStart) {
                if (isRtl) layout.getLineLeft(line) else layout.getLineRight(line)
            } else {
                if (isRtl) layout.getLineRight(line) else layout.getLineLeft(line)
            }
        }

        data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

        // Run offsets from the line Bidi are relative to the line, so adding layoutlineStart turns
        // them into text offsets. An odd level marks a right-to-left run.
        val runs = Array(lineBidi.runCount) {
            BidiRun(
                lineBidi.getRunStart(it) + layoutlineStart,
                lineBidi.getRunLimit(it) + layoutlineStart,
                (lineBidi.getRunLevel(it) % 2) == 1
            )
        }

        val levels = ByteArray(lineBidi.runCount) {
            lineBidi.getRunLevel(it).toByte()
        }

        // Sorts runs into left-to-right visual order according to their levels.
        Bidi.reorderVisually(levels, 0, runs, 0, lineBidi.runCount)

        // At the line start, the cursor goes to a line edge when its run is first or last
        // visually. Otherwise it goes to the start of the visually previous or next run.
        if (offset == layoutlineStart) {
            val runIndex = runs.indexOfFirst {
                it.start == offset
            }
            val run = runs[runIndex]
            val isRtl = if (lineEnd || isParaRtl == run.isRtl) !isParaRtl else isParaRtl
            return when {
                runIndex == 0 && isRtl -> layout.getLineLeft(line)
                runIndex == runs.lastIndex && !isRtl -> layout.getLineRight(line)
                isRtl -> layout.getPrimaryHorizontal(runs[runIndex - 1].start)
                else -> layout.getPrimaryHorizontal(runs[runIndex + 1].start)
            }
        } else {
            // An offset inside the trimmed whitespace is pulled back to the last visible
            // character, so it can match a run end.
            val cursorEnd = if (offset > trimmedLineEnd) {
                skipTrailingWhitespace(offset, layoutlineStart)
            } else {
                offset
            }

            val runIndex = runs.indexOfFirst {
                it.end == cursorEnd
            }
            val run = runs[runIndex]
            // The direction choice here is the inverse of the line-start branch.
            val isRtl = if (lineEnd || isParaRtl == run.isRtl) isParaRtl else !isParaRtl

            return when {
                runIndex == 0 && isRtl -> layout.getLineLeft(line)
                runIndex == runs.lastIndex && !isRtl -> layout.getLineRight(line)
                isRtl -> layout.getPrimaryHorizontal(runs[runIndex - 1].end)
                else -> layout.getPrimaryHorizontal(runs[runIndex + 1].end)
            }
        }
    }

    fun skipTrailingWhitespace(beginning: Int, end: Int): Int {
        var beginning = beginning
        // Walks backwards from beginning down to end over spaces, newlines, U+1680, U+2000–U+200A,
        // U+205F and U+3000, but stops at U+2007. Example: for "ab  " with beginning 4 and end 0,
        // the result is 2.
        while (beginning > end) {
            when (layout.text[beginning - 1]) {
                ' ', '\n', '\u1680', in '\u2000'..'\u200a' -> {
                    if (layout.text[beginning - 1] == '\u2007') {
                        return beginning
                    }
                }
                '\u205f', '\u3000' -> {
                }
                else -> return beginning
            }
            --beginning
        }
        return beginning
    }

    fun getParagraphIndex(offset: Int, lineEnd: Boolean): Int {
        val index = paragraphEnds.binarySearch(offset)
        // binarySearch returns -(insertion)-1 when the offset is not found. Example: with ends [3,
        // 5], offset 4 gives -2, so next is 1. Offset 3 is found at 0, so next is 1, or 0 when
        // lineEnd is set.
        val next = if (index < 0) -(index + 1) else index + 1
        return if (lineEnd && next > 0 && offset == paragraphEnds[next - 1]) next - 1 else next
    }

    fun getParagraphStart(index: Int): Int {
        if (index == 0) return 0
        return paragraphEnds[index - 1]
    }
}
