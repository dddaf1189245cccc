/*
 * Finds the following or preceding line range from a character offset in laid-out text, using
 * getBoundary to turn a line index into a start and an exclusive end.
 */
package talnolor

class LayoutRangeFinder : TextSpanSource() {

    /**
     * Must be assigned before any range method runs, or the lateinit access throws.
     */
    lateinit var layoutResult: TextLayoutResult

    companion object {
        @JvmField
        val rtlDirection = TextDirection.Rtl
        @JvmField
        val ltrDirection = TextDirection.Ltr

        @JvmField
        var cachedInstance: LayoutRangeFinder? = null
    }

    override fun getWordRange(offset: Int): IntArray? {
        if (text.isEmpty() || offset >= text.length) return null
        val baseIndex = if (offset < 0) layoutResult.multiParagraph.getLineForOffset(0)
        else layoutResult.multiParagraph.getLineForOffset(offset).let {
            // move on to the next line unless this line's start boundary is the offset itself
            if (getBoundary(it, rtlDirection) != offset) it + 1 else it
        }
        if (baseIndex >= layoutResult.multiParagraph.lineCount) return null
        val wordStart = getBoundary(baseIndex, rtlDirection)
        val wordEnd = getBoundary(baseIndex, ltrDirection) + 1

        return createRange(wordStart, wordEnd)
    }

    override fun getLineRange(offset: Int): IntArray? {
        if (text.isEmpty() || offset <= 0) return null
        val baseIndex = if (offset > text.length) layoutResult.multiParagraph.getLineForOffset(text.length)
        else layoutResult.multiParagraph.getLineForOffset(offset).let {
            // step back to the previous line unless this line ends right before the offset
            if (getBoundary(it, ltrDirection) + 1 != offset) it - 1 else it
        }
        if (baseIndex < 0) return null
        val lineStart = getBoundary(baseIndex, rtlDirection)
        val lineEnd = getBoundary(baseIndex, ltrDirection) + 1

        return createRange(lineStart, lineEnd)
    }

    /**
     * Takes a line index and returns that line's start when the direction differs from the
     * paragraph direction, and otherwise the line's last character.
     */
    fun getBoundary(offset: Int, direction: TextDirection): Int {
        val lineIndex = layoutResult.getLineStart(offset)
        return if (direction != layoutResult.getParagraphDirection(lineIndex))
            layoutResult.getLineStart(offset)
        else TextLayoutResult.getLineEnd(layoutResult, offset) - 1
    }
}
