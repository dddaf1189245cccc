/*
 * Maps primitive long keys to values using open addressing. keys and values are parallel arrays
 * indexed by slot, and metadata packs one control byte per slot, eight to a Long. containsKey and
 * get hash the key, split the hash into a start slot and a 7-bit tag h2, test eight control bytes
 * at once, and compare real keys only for the flagged slots. equals, hashCode and toString walk
 * metadata word by word and read only slots whose control byte is below 128.
 */
package talnolor

abstract class LongKeyHashMap<V> {
    /**
     * Slot n keeps its key in keys[n] and its value in values[n]. These are read only when the
     * control byte of slot n is below 128.
     */
    var keys: LongArray = LongArrays.emptyLongArray
    var values: Array<Any?> = ComposeUtilsKt2.EMPTY_OBJECTS

    public var size: Int = 0

    /**
     * The control byte of slot n sits in byte (n and 7) of word n shr 3, counting from the low
     * byte. The lookups also read word g + 1, so the array needs one word past the group being
     * probed.
     */
    var metadata: LongArray = EmptyControlBytes.EMPTY
    /**
     * Every slot index is wrapped with "and mask", which acts as a modulo only when mask is a
     * power of two minus one.
     */
    var mask: Int = 0

    fun containsKey(key: Long): Boolean {
        // This mixes the key's hash. The low 7 bits become the tag h2, and the bits above them
        // choose the first slot. Example: h = 0x1FF gives h2 = 127 and start slot 3 before
        // masking.
        val m: Int = key.hashCode() * (-862048943)
        val h: Int = (m xor (m shl 16))
        val h2: Int = (h and 127)
        val mask: Int = mask

        var i: Int = (h ushr 7) and mask
        var bit: Int = 0

        // Probes the control bytes one group of eight slots at a time
        while (true) {
            val metadata: LongArray = metadata
            val g: Int = i shr 3
            val o: Int = (i and 7) shl 3
            // This reads eight control bytes starting at slot i even when i is not a multiple of
            // 8, by joining the upper bytes of metadata[g] with the lower bytes of metadata[g +
            // 1]. The sign-fill term is all ones for o > 0 and zero for o = 0. It is needed
            // because a Long shift by 64 - 0 shifts by 0 on the JVM, which would otherwise OR in
            // all of metadata[g + 1].
            val currentCtrl: Long = ((metadata[g + 1] shl (64 - o)) and ((-o.toLong()) shr 63)) or (metadata[g] ushr o)
            val matchBits: Long = (h2.toLong() * 72340172838076673L) xor currentCtrl
            var match: Long = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val res: Int
                if (match != 0L) {
                    res = ((java.lang.Long.numberOfTrailingZeros(match) shr 3) + i) and mask
                    if (keys[res] != key) {
                        match = match and (match - 1L)
                        continue
                    }
                } else {
                    // When no candidate is left, this test on the group decides between probing
                    // further and giving up. The step grows by 8 each round: with mask 31 and
                    // start slot 3, the probe visits 3, 11, 27 and then (27 + 24) and 31 = 19.
                    if ((currentCtrl and (currentCtrl.inv() shl 6) and -9187201950435737472L) == 0L) {
                        bit += 8
                        i = (i + bit) and mask
                        break
                    }
                    res = -1
                }
                return (res >= 0)
            }
        }
    }

    /**
     * This uses the same probe as containsKey and returns values[res] through an unchecked cast to
     * V. A stored null and an absent key both return null.
     */
    operator fun get(key: Long): V? {
        val m: Int = key.hashCode() * (-862048943)
        val h: Int = (m xor (m shl 16))
        val h2: Int = (h and 127)
        val mask: Int = mask

        var i: Int = (h ushr 7) and mask
        var bit: Int = 0

        // Probes the control bytes one group of eight slots at a time
        while (true) {
            val metadata: LongArray = metadata
            val g: Int = i shr 3
            val o: Int = (i and 7) shl 3
            val currentCtrl: Long = ((metadata[g + 1] shl (64 - o)) and ((-o.toLong()) shr 63)) or (metadata[g] ushr o)
            val matchBits: Long = (h2.toLong() * 72340172838076673L) xor currentCtrl
            var match: Long = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L
            while (true) {
                val res: Int
                if (match != 0L) {
                    res = ((java.lang.Long.numberOfTrailingZeros(match) shr 3) + i) and mask
                    if (keys[res] != key) {
                        match = match and (match - 1L)
                        continue
                    }
                } else {
                    if ((currentCtrl and (currentCtrl.inv() shl 6) and -9187201950435737472L) == 0L) {
                        bit += 8
                        i = (i + bit) and mask
                        break
                    }
                    res = -1
                }
                if (res >= 0) {
                    @Suppress("UNCHECKED_CAST")
                    return values[res] as V
                }
                return null
            }
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongKeyHashMap<*>) return false
        // Equal sizes plus every entry of this map being found in other means both maps hold the
        // same entries.
        if (other.size != size) return false

        val keys: LongArray = keys
        val values: Array<Any?> = values
        val metadata: LongArray = metadata
        val last: Int = metadata.size - 2
        if (last >= 0) {
            var i: Int = 0

            do {
                var slot: Long = metadata[i]
                if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                    val bitCount: Int = 8 - ((i - last).inv() ushr 31)
                    for (j: Int in 0 until bitCount) {
                        // Only a control byte below 128 marks a slot holding an entry. Shifting
                        // slot right by 8 brings the next slot's byte into the low position.
                        if ((slot and 0xFF) < 128L) {
                            val index: Int = (i shl 3) + j
                            val key: Long = keys[index]
                            val value: Any? = values[index]
                            // A null value matches only if other maps the same key to null. get
                            // alone cannot tell that apart from an absent key, so containsKey is
                            // also checked.
                            if (value == null) {
                                if (other.get(key) != null || !other.containsKey(key))
                                    return false
                            } else if (value != other.get(key)) {
                                return false
                            }
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) return true
                }
                if (i == last) return true
                i++
            } while (true)
        }
        return true
    }

    /**
     * The hash is a sum of key.hashCode() xor value hash over the entries. Because addition
     * ignores order, maps with the same entries hash alike whatever their slot layout.
     */
    final override fun hashCode(): Int {
        var hash: Int = 0
        val keys: LongArray = keys
        val values: Array<Any?> = values
        val metadata: LongArray = metadata
        val last: Int = metadata.size - 2
        if (last >= 0) {
            var i: Int = 0
            do {
                var slot: Long = metadata[i]
                if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                    val bitCount: Int = 8 - ((i - last).inv() ushr 31)
                    for (j: Int in 0 until bitCount) {
                        if ((slot and 0xFF) < 128L) {
                            val index: Int = (i shl 3) + j
                            val key: Long = keys.get(index)
                            val value: Any? = values.get(index)
                            hash += key.hashCode() xor (value?.hashCode() ?: 0)
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) return hash
                }
                if (i == last) return hash
                i++
            } while (true)
        }
        return hash
    }

    final override fun toString(): String {
        if (size == 0) return "{}"

        val sb: StringBuilder = StringBuilder().append('{')
        var i: Int = 0
        val keys: LongArray = keys
        val values: Array<Any?> = values
        val metadata: LongArray = metadata
        val last: Int = metadata.size - 2
        if (last >= 0) {
            var index: Int = 0
            do {
                var slot: Long = metadata[index]
                if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                    val bitCount: Int = 8 - ((index - last).inv() ushr 31)
                    for (bit: Int in 0 until bitCount) {
                        if ((slot and 0xFF) < 128L) {
                            val objectIndex: Int = (index shl 3) + bit
                            val key: Long = keys[objectIndex]
                            val value: Any? = values[objectIndex]
                            // A value that is this map itself prints as "(this)" so that toString
                            // does not call itself.
                            sb.append(key).append("=").append(if (value === this) "(this)" else value)
                            // i counts the entries already written, so separators go only between
                            // entries: with size 2 the output is {k1=v1, k2=v2}.
                            if (++i < size) sb.append(", ")
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) return sb.append('}').toString()
                }
                if (index == last) return sb.append('}').toString()
                index++
            } while (true)
        }
        return sb.append('}').toString()
    }


}
