/*
 * Growable array of longs with initial capacity n; when n is 0 it shares the empty array.
 */
package talnolor

class LongList(n: Int) : BaseLongList() {

    init {
        content = if (n == 0) {
            LongArrays.EMPTY_ARRAY
        } else {
            LongArray(n)
        }
    }

    fun add(long: Long) {
        val ints = size + 1
        // Grows to max(size + 1, capacity × 3 / 2): capacity 0 becomes 1 on the first add, and
        // capacity 4 becomes 6.
        if (content.size < ints) {
            content = content.copyOf(kotlin.math.max(ints, content.size * 3 / 2))
        }
        content[size] = long
        size++
    }
}
