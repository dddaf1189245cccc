/*
 * Accumulates strings and longs into a growable char array and returns them as one String.
 * Appending grows the array first, then copies the new characters in after the used length.
 */
package talnolor

internal class CharBuilder {
    private var chars: CharArray = CharArray(0)
    var length: Int = 0

    /**
     * Grows to twice the used length or to the size needed, whichever is larger. For example, 5
     * used chars plus 4 new gives max(10, 9) = 10.
     */
    private fun ensureCapacity(currentSize: Int, maxNewItems: Int) {
        val maxSize: Int = currentSize + maxNewItems
        if (chars.size <= maxSize) {
            val newCapacity = currentSize * 2
            chars = chars.copyOf(newCapacity.takeIf { it >= maxSize } ?: maxSize)
        }
    }

    fun append(value: String) {
        val base = value.length

        // Empty strings return before any growth.
        if (base == 0) return

        ensureCapacity(length, base)

        value.toCharArray(chars, length)
        length += base
    }

    fun appendLong(value: Long) {
        append(value.toString())
    }

    override fun toString(): String {
        return String(chars, 0, length)
    }
}
