/*
 * Implements lookup, equality, hashing and printing for an open-addressing hash set. Slot states
 * sit in controlBytes, one byte per slot packed eight to a long, and elements sit in the parallel
 * slots array. contains turns an element into a 7-bit tag and a start offset, then scans eight
 * control bytes at a time with word-wide bit tricks; it confirms each tag match against slots and
 * stops at a group that holds an empty byte. equals, hashCode and toString instead walk
 * controlBytes long by long and treat any byte below 128 as a full slot.
 */
package talnolor

// High bit of each of the 8 control bytes in a group
private const val BITMASK_MSB = -0x7f7f7f7f7f7f7f80L

abstract class OpenHashSet<E> {

    /**
     * Byte t of long i describes slot i*8+t, lowest byte first; contains may also read the long
     * after the one its group starts in.
     */
    @JvmField
    var controlBytes: LongArray = EmptyControlBytes.EMPTY

    @JvmField
    var slots: Array<Any?> = EMPTY_OBJECTS

    @JvmField
    var size = 0

    /**
     * This is and-ed with every probe offset and match index, so they wrap within the table.
     */
    @JvmField
    var mask = 0

    operator fun contains(element: E): Boolean {
        val h0 = element.hashCode() * -862048943
        val h = h0 xor (h0 shl 16)
        // The tag is the low 7 bits of the mixed hash, and the start offset comes from the bits
        // above it.
        val controlByte = h and 0x7f
        val mask = this.mask
        var offset = (h ushr 7) and mask
        var stride = 0
        while (true) {
            val bytes = controlBytes
            val slotIndex = offset shr 3
            // For example, offset 13 gives long 1 and bitOffset 40, so the group is bytes 5 to 7
            // of long 1 followed by bytes 0 to 4 of long 2. When bitOffset is 0, the sign-extended
            // mask zeroes the second term, because a shift by 64 would leave the next long
            // unshifted.
            val bitOffset = (offset and 7) shl 3
            // 8 control bytes starting at offset, which may span two longs
            val g = ((bytes[slotIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (bytes[slotIndex] ushr bitOffset)
            val m0 = (controlByte * 0x0101010101010101L) xor g
            // Broadcasting the tag and xoring leaves a zero byte wherever the tag matches, and
            // this expression flags the high bit of such bytes. Each flagged byte is confirmed by
            // comparing the slot, so a spurious flag costs only one comparison.
            var b = m0.inv() and (m0 - 0x0101010101010101L) and BITMASK_MSB
            while (true) {
                val matchIndex: Int
                if (b != 0L) {
                    matchIndex = ((b.countTrailingZeroBits() shr 3) + offset) and mask
                    if (slots[matchIndex] != element) {
                        b = b and (b - 1L)
                        continue
                    }
                } else {
                    // no empty slot in this group: keep probing
                    if ((g and (g.inv() shl 6) and BITMASK_MSB) == 0L) {
                        // Strides grow by 8 each round, so from offset 5 with mask 63 the groups
                        // start at 13, 29, 53 and then 21. The loop ends only on a match or on a
                        // group holding a byte with its high bit set and bit 1 clear.
                        stride += 8
                        offset = (offset + stride) and mask
                        break
                    }
                    matchIndex = -1
                }
                return matchIndex >= 0
            }
        }
    }

    fun isEmpty(): Boolean = size == 0

    fun isNotEmpty(): Boolean = size != 0

    override fun equals(other: Any?): Boolean {
        // Fast path return
        if (other === this) {
            return true
        }
        if (other !is OpenHashSet<*>) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        val otherSet = other as OpenHashSet<Any?>
        if (otherSet.size != size) {
            return false
        }
        val mySlots = slots
        val myBytes = controlBytes
        // The final long of controlBytes is never walked, and the last long that is walked
        // contributes only its low 7 bytes.
        val lastIndex = myBytes.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                // A group is skipped only when every byte has its high bit set and bit 0 clear;
                // any other group is walked byte by byte.
                var g0 = myBytes[i]
                // skip groups without any full slot
                if ((g0.inv() shl 7 and g0 and BITMASK_MSB) != BITMASK_MSB) {
                    // This gives 7 when i equals lastIndex and 8 otherwise. With lastIndex 1, i 0
                    // gives (-1).inv() = 0 and so 8, while i 1 gives 0.inv() = -1, whose ushr 31
                    // is 1, and so 7.
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (t in 0 until groupSize) {
                        // The sizes already match, so finding every element of this set in the
                        // other proves equality.
                        if ((g0 and 0xffL) < 128L && !otherSet.contains(mySlots[(i shl 3) + t])) {
                            return false
                        }
                        g0 = g0 shr 8
                    }
                    if (groupSize != 8) return true
                }
                if (i == lastIndex) return true
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Only size and the elements are mixed in, so equal sets with different capacities hash
        // alike.
        var result = size
        val mySlots = slots
        val myBytes = controlBytes
        val lastIndex = myBytes.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var g0 = myBytes[i]
                if ((g0.inv() shl 7 and g0 and BITMASK_MSB) != BITMASK_MSB) {
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (t in 0 until groupSize) {
                        if ((g0 and 0xffL) < 128L) {
                            val element = mySlots[(i shl 3) + t]
                            // Skipping the set itself avoids endless recursion when it contains
                            // itself, and summing makes the result independent of slot order.
                            if (element != this) {
                                result += element.hashCode()
                            }
                        }
                        g0 = g0 shr 8
                    }
                    if (groupSize != 8) return result
                }
                if (i == lastIndex) return result
                i++
            }
        }
        return result
    }

    override fun toString(): String {
        fun Any?.toStringInternal() = if (this === this@OpenHashSet) "(this)" else toString()

        val sb = StringBuilder("[")
        val mySlots = slots
        val myBytes = controlBytes
        val lastIndex = myBytes.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var g0 = myBytes[i]
                if ((g0.inv() shl 7 and g0 and BITMASK_MSB) != BITMASK_MSB) {
                    val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                    for (t in 0 until groupSize) {
                        if ((g0 and 0xffL) < 128L) {
                            val element = mySlots[(i shl 3) + t]
                            // element limit of -1: never truncated
                            if (count == -1) {
                                sb.append("...")
                                return sb.toString()
                            }
                            if (count != 0) {
                                sb.append(", ")
                            }
                            sb.append(element.toStringInternal())
                            count++
                        }
                        g0 = g0 shr 8
                    }
                    if (groupSize != 8) break
                }
                if (i == lastIndex) break
                i++
            }
        }
        sb.append("]")
        return sb.toString()
    }
}
