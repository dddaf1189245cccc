/*
 * Wraps a char array as a read-only CharSequence of the array's length, and copies characters out
 * through StringUtils4.concatToString for substrings and toString.
 */
package talnolor

class CharBufferSequence internal constructor(private val buffer: CharArray) : CharSequence {
    override var length: Int = buffer.size
        private set

    override fun get(index: Int): Char = buffer[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        val actualLength = length
        // Clamps endIndex to the length, so subSequence(1, 99) on a 5-char buffer passes end 5.
        val end = if (endIndex < actualLength) endIndex else actualLength
        return StringUtils4.concatToString(buffer, startIndex, end)
    }

    override fun toString(): String {
        val len: Int = length
        return StringUtils4.concatToString(buffer, 0, len)
    }
}
