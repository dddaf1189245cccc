/*
 * Produces index ranges over the text from the BreakIterator in impl, which must be assigned
 * before either method runs. getWordRange walks forward from an offset to a boundary and returns
 * the span up to the next boundary. getLineRange walks backward and returns the span that ends at
 * that boundary. Both return null on empty text or when the iterator runs out of boundaries.
 */
package talnolor

import java.text.BreakIterator

class BreakIteratorSegmenter : TextSpanSource() {
    override fun getWordRange(offset: Int): IntArray? {
        val length: Int = getText().length
        if (length <= 0) {
            return null
        }
        var checkOffset: Int = offset
        if (checkOffset >= length) {
            return null
        }
        if (checkOffset < 0) {
            checkOffset = 0
        }
        // With boundaries at 0, 2, 3 and 5, offset 1 moves forward to 2, and the range is 2 to 3.
        var index: Int = checkOffset
        while (!impl.isBoundary(index)) {
            index = impl.following(index)
            if (index == BreakIterator.DONE) {
                return null
            }
        }
        val breakIndex: Int = impl.following(index)
        if (breakIndex == BreakIterator.DONE) {
            return null
        }
        val start: Int = index
        return createRange(start, breakIndex)
    }

    override fun getLineRange(offset: Int): IntArray? {
        val length: Int = getText().length
        if (length <= 0) {
            return null
        }
        var checkOffset: Int = offset
        // An offset of 0 or less has nothing before it, so there is no range.
        if (checkOffset <= 0) {
            return null
        }
        if (checkOffset > length) {
            checkOffset = length
        }
        var index: Int = checkOffset
        while (!impl.isBoundary(index)) {
            index = impl.preceding(index)
            if (index == BreakIterator.DONE) {
                return null
            }
        }
        val startIndex: Int = impl.preceding(index)
        if (startIndex == BreakIterator.DONE) {
            return null
        }
        return createRange(startIndex, index)
    }

    companion object {
        @JvmField
        var instance: BreakIteratorSegmenter? = null
    }

    lateinit var impl: BreakIterator
}
