package talnolor

/**
 * A hash map from [Int]s to objects using open adressing and quadratic-ish
 * probing on a flat [Array].
 */
internal abstract class IntKeyMap<V> {
    @JvmField var keys = EMPTY_INTS

    @Suppress("UNCHECKED_CAST")
    @JvmField var values = EMPTY_OBJECTS as Array<V?>
    @JvmField var size: Int = 0
    @JvmField var capacityMask: Int = 0

    @JvmField var groups = EMPTY_CONTROL

    /**
     * Performs a quadratic-ish (https://en.wikipedia.org/wiki/Quadratic_probing)
     * probe to find the given [key] in the table.
     *
     * @return the index of the key, or -1 if the key is not in the table
     */
    private inline fun findFullKeyIndex(key: Int): Int {
        // Multiplying by an odd constant and folding low bits upward spreads the key over the
        // whole hash.
        val hash0 = key.hashCode() * -862048943
        val hashMix = hash0 xor (hash0 shl 16)
        // The low 7 bits are the tag stored in a control byte, and the remaining bits pick the
        // start slot.
        val mask = hashMix and 0x7F
        var offset = ((hashMix ushr 7) and capacityMask)
        var probeIndex = 0

        while (true) {
            // Eight control bytes per long. For example, offset 13 is long 1, byte 5.
            val controlIndex = offset shr 3
            val slot = offset and 7
            // (offset and 7) is equivalent to (offset % 8)

            val control = groups.readControl(controlIndex, slot)
            // The tag is repeated into all 8 bytes, so XOR leaves a zero byte wherever a slot's
            // tag matches.
            val matchMask = control xor (0x01010101_01010101L * mask)
            // This sets the high bit of each zero byte. It can give false positives, which the key
            // comparison below rejects.
            var matches = (matchMask - 0x01010101_01010101L) and matchMask.inv()
            matches = matches and -0x7f7f7f7f_7f7f7f80

            while (matches != 0L) {
                val bitIndex = matches.countTrailingZeroBits()
                val index = ((offset + (bitIndex shr 3))) and capacityMask
                if (keys[index] == key) {
                    return index
                }
                // Clear the lowest set bit to move to the next candidate.
                matches = matches and (matches - 1)
            }

            // An empty slot in this group means the key is not in the table
            if ((control and (control.inv() shl 6) and -0x7f7f7f7f_7f7f7f80L) != 0L) {
                return -1
            }

            // Triangular index values give us a quadratic-ish probe.  Quadratic probes hit
            // all locations in a power of two sized table, so we don't need to worry about
            // whether we'll have endless search cycles, but the distribution is better than
            // linear probing.
            probeIndex += 8
            offset = (offset + probeIndex) and capacityMask
        }
    }

    // Reads the 8 control bytes starting at the given slot, spanning two longs if needed
    private inline fun LongArray.readControl(index: Int, slot: Int): Long {
        // For slot 0 the mask is zero. Kotlin masks shift counts, so shl 64 would otherwise keep
        // the whole next long. Index + 1 must always exist.
        val shift = slot shl 3
        return (this[index] ushr shift) or
                ((this[index + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))
    }

    // Calls [block] for every occupied slot with its index and key
    private inline fun forEachIntIndexed(block: (index: Int, key: Int) -> Unit) {
        val control = groups
        val lastIndex = control.size - 2
        for (i in 0..lastIndex) {
            var slot = control[i]
            // Skip the group when every byte has its high bit set and its low bit clear, meaning
            // no slot in it is full.
            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f_7f7f7f80L != -0x7f7f7f7f_7f7f7f80L) {
                // 8 slots per long, except 7 when i == lastIndex. Only then is (i -
                // lastIndex).inv() negative.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A byte below 0x80 marks a full slot.
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        block(index, keys[index])
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
        }
    }

    fun containsKey(key: Int): Boolean = findFullKeyIndex(key) >= 0

    operator fun get(key: Int): V? {
        val index = findFullKeyIndex(key)
        return if (index >= 0) values[index] else null
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntKeyMap<*>) return false
        // With equal sizes, finding every own entry in other is enough for equality.
        if (other.size != size) return false

        forEachIntIndexed { index, key ->
            val value = values[index]
            if (value == null) {
                // Null could be a missing key or a stored null value. Find out which.
                if (other.get(key) != null || !other.containsKey(key)) return false
            } else {
                // The key is mapped to a non-null value, check that's the same for the other map.
                if (value != other.get(key)) return false
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        var hashCode = 0
        forEachIntIndexed { index, key ->
            hashCode += key.hashCode() xor values[index].hashCode()
        }
        return hashCode
    }

    final override fun toString(): String {
        if (size == 0) return "{}"
        val toString = StringBuilder().apply {
            append('{')
            var i = 0
            forEachIntIndexed { index, key ->
                append(key)
                append('=')
                val value = values[index]
                // Guards against endless recursion when the map contains itself.
                append(if (value === this@IntKeyMap) "(this)" else value)
                // Separators go only between entries, never after the last one.
                i++
                if (i < size) append(',').append(' ')
            }
            append('}')
        }
        return toString.toString()
    }
}
