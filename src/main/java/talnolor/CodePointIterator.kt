/*
 * Walks a string one Unicode code point at a time and joins a valid high-low surrogate pair into a
 * single value. position is the index of the next unread char and advances by one or two per call.
 */
package talnolor

class CodePointIterator(private val text: String) : Iterator<CodePoint> {
    var position: Int = 0

    override fun hasNext(): Boolean {
        return position < text.length
    }

    /**
     * Calling this when hasNext is false fails on the string index.
     */
    override fun next(): CodePoint {
        // For the pair D83D DE00 the formula gives 65536 + (61 shl 10) + 512 = 128512, and
        // position moves past both chars.
        val codePoint = CodePoint(
            if (Character.isHighSurrogate(
                    text[position]
                ) && position + 1 < text.length && Character.isLowSurrogate(text[position + 1])
            ) {
                // Combine the surrogate pair into one code point
                (65536 + ((text[position].code - 55296) shl 10)) + (text[++position].code - 56320)
            } else {
                // A lone surrogate or an ordinary char is returned as its own code.
                text[position].code
            }
        )
        ++position
        return codePoint
    }
}
