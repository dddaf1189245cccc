/*
 * Answers lookups, equality, hashing and printing for a set of longs kept in an open-addressed
 * table. Each slot has one control byte, and a byte below 0x80 marks a full slot. contains spreads
 * the element's hash, then probes eight control bytes at a time: it compares their low seven bits
 * with the hash and checks matching slots. equals, hashCode and toString each walk the control
 * words and visit only full slots. Filling mask, size, control and slots is left to other code;
 * the methods here only read them.
 */
package talnolor

abstract class LongHashSet {

    // Probe mask; the capacity is always a power of two minus one
    @JvmField
    var mask = 0

    /**
     * Number of elements; equals compares it before looking at any slot.
     */
    @JvmField
    var size = 0

    // One control byte per slot, eight packed into each long
    @JvmField
    var control: LongArray = emptyControlBytes

    /**
     * Elements indexed like the control bytes: byte j of control[i] describes slots[i * 8 + j].
     */
    @JvmField
    var slots: LongArray = emptyLongArray

    fun contains(element: Long): Boolean {
        // Spread the hash; the low 7 bits are matched against the control bytes
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        // The remaining hash bits choose the first probe position, wrapped into the table by the
        // mask.
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val slotIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset, possibly spanning two longs
            val group = (control[slotIndex + 1] shl (64 - bitOffset) and (-bitOffset.toLong() shr 63)) or
                    (control[slotIndex] ushr bitOffset)
            val m = h2 * 0x0101010101010101L xor group
            // The XOR leaves a zero byte wherever a control byte equals h2, and this expression
            // sets the top bit of such bytes; any extra hits are rejected by the slot comparison
            // below.
            var matches = m.inv() and (m - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by eight give the byte's position in the group. For
                // example, bit 23 at probeOffset 5 gives 2 + 5, which is slot 7.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (slots[index] == element) {
                    return true
                }
                // Clears the lowest set bit to move on to the next candidate.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return false
            }
            // The step grows by eight each round, so offsets advance by 8, then 16, then 24 from
            // where they were.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongHashSet) {
            return false
        }
        // Equal sizes, plus every full element here being found in other, means both sets hold the
        // same elements.
        if (other.size != size) {
            return false
        }
        val slots = this.slots
        val control = this.control
        // Words up to index control.size - 2 are scanned; with fewer than two words the set is
        // treated as empty.
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = control[i]
                // Skip groups without any full slot
                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // bitCount is 8 for words before lastIndex and 7 at lastIndex. (i -
                    // lastIndex).inv() has its sign bit set only when i is at least lastIndex; for
                    // example, with lastIndex 3, word 3 yields 7.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if (slot and 0xFFL < 0x80L && !other.contains(slots[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    // Only the word at lastIndex has a short count, so the scan ends after it.
                    if (bitCount != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    /**
     * Sums the hash codes of the full slots, so the result does not depend on slot order and
     * agrees for sets that equals accepts; an empty table gives 0.
     */
    override fun hashCode(): Int {
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var hash = 0
            while (true) {
                var slot = control[i]
                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if (slot and 0xFFL < 0x80L) {
                            hash += slots[(i shl 3) + j].hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return 0
    }

    /**
     * Lists the elements in slot order, separated by commas, for example [3, 17]; a table without
     * words gives [].
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("[")
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = control[i]
                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if (slot and 0xFFL < 0x80L) {
                            val element = slots[(i shl 3) + j]
                            if (count == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(", ")
                            }
                            builder.append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
