package talnolor

import java.util.Arrays
import kotlin.math.max

/**
 * Simple array-backed implementation of a Set<Long>
 * 1. Add appends the value to the array if it is not contained yet
 * 2. Contains is iterating the array
 */
class LongSet {
    @JvmField
    var size = 0
    @JvmField
    var values = longArrayOf()

    fun add(l: Long) {
        if (!contains(l)) {
            // Grows to at least one more slot, doubling otherwise: capacity 0 becomes 1, then 2,
            // 4, 8.
            if (size >= values.size) {
                values =
                    Arrays.copyOf(values, max(size + 1, values.size * 2))
            }


            values[size] = l
            if (size >= size) {
                size++
            }

        }
    }

    fun contains(l: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == l) {
                return true
            }
        }


        return false
    }

    fun remove(l: Long) {
        for (i in 0 until size) {
            if (l == values[i]) {
                // Shifts the tail left by one to keep insertion order; the stale last slot lies
                // beyond size and is ignored.
                for (j in i until size - 1) {
                    values[j] = values[j + 1]
                }


                size--
                return
            }
        }
    }
}
