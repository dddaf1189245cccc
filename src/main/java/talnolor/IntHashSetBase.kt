/*
 * Read-only base of an open-addressing set of Int values. keys holds the values by slot, and
 * controlBytes holds one byte per slot, packed eight to a Long and read in groups of eight. A
 * lookup mixes the value into a 7-bit tag and a start slot. It compares the tag against a whole
 * group at once, then probes group by group until it finds the key or an empty slot. equals,
 * hashCode and toString walk the control Longs in order and visit only slots whose byte is below
 * 0x80.
 */
package talnolor

/**
 * A HashSet-like data structure which stores [Int] instances.
 */
public sealed class IntHashSetBase {
    /**
     * The stored elements, indexed by slot.
     */
    public var keys: IntArray = EMPTY_INT_KEYS

    /**
     * Metadata bytes for each slot, eight per [Long]; a byte below 0x80 marks an occupied slot.
     */
    public var controlBytes: LongArray = EmptyControlBytes.controlBytes

    /**
     * Mask to "wrap around" indices once they grow larger than the capacity. In other words,
     * a mask of 0b111 can be used to index into slots 0 to 7, and if the current index increased
     * to 8 it will be decreased to 0.
     */
    public var capacityMask: Int = 0

    /**
     * Current number of elements in the set.
     */
    public var size: Int = 0

    /**
     * Each tag match is checked against keys, so other values that share a tag only cost one
     * comparison.
     */
    public fun contains(element: Int): Boolean {
        // Int.hashCode is the value itself. The product and the xor with its copy shifted 16 bits
        // left spread the bits before they are split.
        val hash = element.hashCode() * -862048943
        val finalized = hash xor (hash shl 16)
        // The low 7 bits become the tag, 0..127 with the top bit clear, and the remaining bits
        // choose the start slot. Element 0 gives tag 0 and start 0.
        val hashControlByte = finalized and 0x7f
        val startIndex = finalized ushr 7
        var probeStep = 0
        var baseIndex = startIndex and capacityMask
        while (true) {
            // baseIndex shr 3 is the Long that holds the slot's byte, and the shifted low bits are
            // its bit offset. Slot 10 reads Long 1 from bit 16.
            val controlByteWrapIndex = baseIndex shr 3
            // The mask term is 0 when the offset is 0, because a Long shift by 64 acts as a shift
            // by 0 and would OR in the whole next Long.
            val bitsInControlByte = (baseIndex and 7) shl 3
            // Eight control bytes starting at baseIndex, spanning two longs if needed
            val controlBlock =
                (controlBytes[controlByteWrapIndex] ushr bitsInControlByte) or
                    ((controlBytes[controlByteWrapIndex + 1] shl (64 - bitsInControlByte)) and (-bitsInControlByte.toLong() shr 63))
            // Copies the tag into all eight bytes. The xor turns every byte whose tag matches into
            // zero.
            val candidates = hashControlByte * 0x0101010101010101L xor controlBlock
            // Sets the top bit of each zero byte, so every set bit marks a candidate slot. Then
            // trailingZeros shr 3 gives the byte: 23 gives byte 2.
            var matchBits = candidates.inv() and (candidates - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matchBits != 0L) {
                val trailingZeros = matchBits.countTrailingZeroBits()
                val matchIndex = ((baseIndex + (trailingZeros shr 3)) and capacityMask)
                if (keys.get(matchIndex) == element) {
                    return matchIndex >= 0
                }
                // Remove the lowest set bit
                matchBits = matchBits and (matchBits - 1)
            }
            // An empty slot in this group ends the probe
            if ((controlBlock and (controlBlock.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // The step grows by 8 each round, so from slot 3 with mask 31 the groups start at 3,
            // 11, 27 and 19.
            probeStep += 8
            baseIndex = (baseIndex + probeStep) and capacityMask
        }
    }

    /**
     * Sets are equal when they have the same size and every element here is contained in other,
     * whatever the capacity or slot order.
     */
    public override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other !is IntHashSetBase -> false
            other.size != size -> false
            else -> {
                val keyArray = keys
                val controlBlocks = controlBytes
                // Scans up to the next-to-last Long, so controlBytes of size 3 visits Longs 0 and
                // 1. With fewer than two Longs, nothing is scanned.
                val maxControlBlockIndex = controlBlocks.size - 2
                var isEqual = true
                if (maxControlBlockIndex >= 0) {
                    var prevControlByteIndex = 0
                    while (true) {
                        var controlBlock = controlBlocks[prevControlByteIndex]
                        // Skips a Long whose eight bytes all have the top bit set and bit 0 clear.
                        // Any other Long is read byte by byte from its low end.
                        if (controlBlock.inv() shl 7 and controlBlock and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // The value is 1 only on the last visited Long and 0 before it. That
                            // Long therefore yields 7 slots instead of 8, and the walk ends there.
                            val isFullBlock = ((prevControlByteIndex - maxControlBlockIndex).inv() ushr 31)
                            val bandwidthCount = 8 - isFullBlock
                            var bandwidthIndex = 0
                            while (true) {
                                if (bandwidthIndex >= bandwidthCount) break
                                if ((controlBlock and (0xffL)) < 0x80L) {
                                    // The slot is the Long index times 8 plus the byte position,
                                    // so Long 1, byte 2 is slot 10.
                                    val distToEmptyElement = (prevControlByteIndex shl 3) + bandwidthIndex
                                    val value = keyArray[distToEmptyElement]
                                    if (!other.contains(value)) {
                                        isEqual = false
                                        break
                                    }
                                }
                                controlBlock = controlBlock shr 8
                                bandwidthIndex++
                            }

                            if (!isEqual) {
                                return false
                            }
                            if (isFullBlock != 0) {
                                return true
                            }
                        }
                        if (prevControlByteIndex == maxControlBlockIndex) return true
                        prevControlByteIndex++
                    }
                }
                true
            }
        }
    }

    /**
     * Sums the element values, wrapping on overflow, so slot order does not matter. For example,
     * {1, 2} gives 3.
     */
    public override fun hashCode(): Int {
        val keyArray = keys
        val controlBlocks = controlBytes
        val maxControlBlockIndex = controlBlocks.size - 2
        var hashResult = 0
        if (maxControlBlockIndex >= 0) {
            var prevControlByteIndex = 0
            while (true) {
                var controlBlock = controlBlocks[prevControlByteIndex]
                if (controlBlock.inv() shl 7 and controlBlock and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val isFullBlock = ((prevControlByteIndex - maxControlBlockIndex).inv() ushr 31)
                    val bandwidthCount = 8 - isFullBlock
                    var bandwidthIndex = 0
                    while (true) {
                        if (bandwidthIndex >= bandwidthCount) break
                        if ((controlBlock and (0xffL)) < 0x80L) {
                            val distToEmptyElement = (prevControlByteIndex shl 3) + bandwidthIndex
                            hashResult += keyArray[distToEmptyElement].hashCode()
                        }
                        controlBlock = controlBlock shr 8
                        bandwidthIndex++
                    }

                    if (isFullBlock != 0) {
                        return hashResult
                    }
                }
                if (prevControlByteIndex == maxControlBlockIndex) return hashResult
                prevControlByteIndex++
            }
        }
        return hashResult
    }

    /**
     * Lists the elements in slot order, as in [a, b], using the same skip and last-Long rules as
     * equals. An empty set gives [].
     */
    public override fun toString(): String {
        val s = StringBuilder()
        s.append("[")
        var count = 0
        val keyArray = keys
        val controlBlocks = controlBytes
        val maxControlBlockIndex = controlBlocks.size - 2
        val prevControlByteIndex = 0..maxControlBlockIndex

        for (i in prevControlByteIndex) {
            var controlBlock = controlBlocks[i]
            if ((controlBlock.inv() shl 7 and controlBlock and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) continue
            val isFullBlock = ((i - maxControlBlockIndex).inv() ushr 31)
            val bandwidthCount = 8 - isFullBlock
            var bandwidthIndex = 0
            while (true) {
                if (bandwidthIndex >= bandwidthCount) break
                if (((controlBlock) and (0xffL)) < 0x80L) {
                    val distToEmptyElement = (i shl 3) + bandwidthIndex
                    val value = keyArray[distToEmptyElement]
                    if (count == -1) {
                        s.append("...")
                        return s.toString()
                    }

                    if (count != 0) s.append(", ")
                    s.append(value)
                    count++
                }
                controlBlock = controlBlock shr 8
                bandwidthIndex++
            }
            if (isFullBlock != 0) break
        }
        s.append("]")
        return s.toString()
    }
}
