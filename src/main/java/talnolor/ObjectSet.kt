/*
 * Base of an open-addressing hash set: keys holds the elements, metadata packs one control byte
 * per slot eight to a long, and links chains slots by index. contains finds an element by its
 * hash, equals and hashCode walk the metadata words for occupied slots, and toString follows the
 * chain in links. Nothing here writes the fields, so whatever fills them must keep mask, metadata,
 * keys and links consistent.
 */
package talnolor

abstract class ObjectSet<E> {
    @JvmField
    var mask: Int = 0

    @JvmField
    var size: Int = 0

    @JvmField
    var metadata: LongArray = EmptyControlBytes.EMPTY_METADATA

    @JvmField
    var keys: Array<Any?> = InsertionSort.EMPTY_OBJECTS

    @JvmField
    var links: LongArray = EmptyArrays.EMPTY_LONG_ARRAY

    @JvmField
    var firstIndex: Int = Int.MAX_VALUE

    @JvmField
    var lastIndex: Int = Int.MAX_VALUE

    /** Probes the metadata groups, eight control bytes at a time, for the element's hash. */
    fun contains(element: E): Boolean {
        // A null element hashes as 0. The low 7 bits of the mixed hash are what control bytes are
        // compared with, and the bits above pick the first slot, wrapped by mask.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val mixed = hash xor (hash shl 16)
        val lowBits = mixed and 0x7f
        val mask = this.mask
        var probeOffset = (mixed ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val metadata = this.metadata
            val slot = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = metadata[slot] ushr shift
            // The eight bytes from probeOffset may straddle two longs: probeOffset 10 gives slot 1
            // and shift 16, taking bytes 2 to 7 of word 1 and bytes 0 and 1 of word 2. With shift
            // 0 the mask term drops the upper word, because a long shifted by 64 is not shifted at
            // all.
            val group = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val matches = (lowBits.toLong() * 72340172838076673L) xor group
            // Each set bit marks a byte of group that may equal lowBits. Candidates can be false,
            // so the key comparison decides. The trailing zeros divided by 8 give that byte's
            // offset from probeOffset.
            var bits = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L
            while (bits != 0L) {
                val index = ((bits.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == element) {
                    return true
                }
                bits = bits and (bits - 1L)
            }
            // An empty slot in the group ends the search
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            probeIndex += 8
            // probeIndex grows by 8 each round, so from start p the groups begin at p, p+8, p+24,
            // p+48 and so on, each wrapped by mask.
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ObjectSet<*>) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        val otherSet = other as ObjectSet<Any?>
        if (otherSet.size != size) {
            return false
        }
        val keys = this.keys
        val metadata = this.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // Each word yields 8 slots except the last one scanned, which yields 7. For
                    // group 0 with lastGroup 2, inv of -2 is 1, shifted to 0, giving count 8. At
                    // group 2, inv of 0 is -1, shifted to 1, giving count 7.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (offset in 0 until count) {
                        // A control byte below 128 marks an occupied slot. Every such element must
                        // be found in other, which together with the size check decides equality.
                        if ((word and 0xffL) < 128L && !otherSet.contains(keys[(group shl 3) + offset])) {
                            return false
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return true
                    }
                }
                if (group == lastGroup) {
                    return true
                }
                group++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        // Starts from mask and size and then adds element hashes, so element order does not change
        // the sum. The set itself is skipped, since hashing it would recurse.
        var hash = mask * 31 + size
        val keys = this.keys
        val metadata = this.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (offset in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            val element = keys[(group shl 3) + offset]
                            if (element != this) {
                                hash += element?.hashCode() ?: 0
                            }
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return hash
                    }
                }
                if (group == lastGroup) {
                    return hash
                }
                group++
            }
        }
        return hash
    }

    final override fun toString(): String {
        val format: (Any?) -> CharSequence = { element ->
            if (element === this) "(this)" else element.toString()
        }
        val builder = StringBuilder("[")
        val keys = this.keys
        val links = this.links
        // Walks from lastIndex, reading each next index from bits 31 to 61 of links, until it
        // reaches Int.MAX_VALUE, the no-slot marker. With the default lastIndex this prints [].
        var index = lastIndex
        var count = 0
        while (true) {
            if (index == Int.MAX_VALUE) {
                builder.append("]")
                break
            }
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = keys[index]
            if (count == -1) {
                builder.append("...")
                break
            }
            if (count != 0) {
                builder.append(", ")
            }
            builder.append(format(element))
            count++
            index = next
        }
        return builder.toString()
    }
}
