/*
 * Computes page-sized ranges of text for moving forward or backward by one visible page. Both
 * directions take the page height from node's bounds and map it onto line tops from layoutResult,
 * then build the range with b. They return null when the text from c() is empty, when the offset
 * lies at or beyond the end they move toward, or when node.e() throws IllegalStateException.
 * layoutResult and node are lateinit, so both must be assigned before a or d is called.
 */
package talnolor

import kotlin.math.min

class TextLayoutNavigator : l3() {
    lateinit var layoutResult: v7h

    lateinit var node: a8f

    // range from the offset to the end of the page that follows it
    override fun a(offset: Int): IntArray? {
        if (c().length <= 0) return null
        if (offset >= c().length) return null

        val pageHeight = try {
            val bounds = node.e()
            Math.round(bounds.d - bounds.b)
        } catch (t: IllegalStateException) {
            return null
        }

        val startOffset = if (offset <= 0) 0 else offset
        val line = layoutResult.b.d(startOffset)
        val nextPageTop = layoutResult.b.f(line) + pageHeight
        // Example: page height 500 and a start line top of 1200 give nextPageTop 1700; if the last
        // line's top is 3000, the page ends at the line found at 1700, otherwise at the final
        // line.
        val lastLineTop = layoutResult.b.f(layoutResult.b.f - 1)
        val pageEndLine = if (nextPageTop < lastLineTop)
            layoutResult.b.e(nextPageTop)
        else
            layoutResult.b.f

        // The end is one past the offset that findOffsetInDirection gives for the page's last line
        // in left-to-right direction.
        return b(startOffset, findOffsetInDirection(pageEndLine - 1, ltrDirection) + 1)
    }

    // range from the start of the page before the offset up to the offset
    override fun d(offset: Int): IntArray? {
        if (c().length <= 0) return null
        if (offset <= 0) return null
        val pageHeight = try {
            val bounds = node.e()
            Math.round(bounds.d - bounds.b)
        } catch (t: IllegalStateException) {
            return null
        }

        val endOffset = min(offset, c().length)
        val lineNum: Int = layoutResult.b.d(endOffset)
        val lineTop: Float = layoutResult.b.f(lineNum)

        val previousPageTop = lineTop - pageHeight
        val startLine =
            if (previousPageTop > 0.0f) layoutResult.b.e(previousPageTop) else 0
        // At the very end of the text, the first line moves down by one whenever that still keeps
        // it above the offset's line.
        val firstLine: Int =
            if (endOffset == c().length && startLine < lineNum) {
                startLine + 1
            } else {
                startLine
            }

        return b(findOffsetInDirection(firstLine, rtlDirection), endOffset)
    }

    /**
     * Returns the line start when the direction at that start differs from the one given,
     * otherwise one less than v7h.e(layoutResult, line).
     */
    fun findOffsetInDirection(line: Int, direction: vje): Int {
        val lineStart = layoutResult.h(line)
        if (direction != layoutResult.i(lineStart)) {
            return layoutResult.h(line)
        }
        return v7h.e(layoutResult, line) - 1
    }

    companion object {
        val rtlDirection = vje.Rtl
        val ltrDirection = vje.Ltr

        var instance: TextLayoutNavigator? = null
    }
}
