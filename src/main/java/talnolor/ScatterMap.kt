package talnolor

/**
 * Base of an open-addressing hash map. Every slot has one control byte; the control
 * bytes are packed eight to a [Long] in [control], and a byte below 0x80 marks a full slot.
 */
public abstract class ScatterMap<K, V> {
    /**
     * Slot count minus one; probe positions are wrapped with it, so the slot count must be a power
     * of two.
     */
    @JvmField
    internal var mask = 0

    /**
     * Read one Long past the probed word when loading a group, so it holds at least one extra
     * word.
     */
    @JvmField
    internal var control: LongArray = EmptyControlBytes

    /**
     * The number of valid entries in the map's hash table.
     */
    @JvmField
    internal var size = 0

    /**
     * Keys by slot index; only slots whose control byte is full hold live keys.
     */
    @JvmField
    internal var keys: Array<Any?> = EMPTY_OBJECTS

    /**
     * Values share slot indices with keys.
     */
    @JvmField
    internal var values: Array<Any?> = keys

    /**
     * Returns `true` if this map contains the specified [key]. Returns `false` otherwise.
     */
    public operator fun contains(key: K): Boolean {
        // Null keys hash as zero; the multiply and the xor below spread the bits.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        // Low 7 bits are compared with control bytes; the remaining bits pick the first probe
        // group.
        val hash2 = hash1 and 0x7f
        val mask = mask
        var group = (hash1 ushr 7) and mask
        var step = 0
        while (true) {
            val control = control
            val l = group shr 3
            val b = (group and 0x7) shl 3
            // load the 8 control bytes starting at the probe position
            val data = (control[l] ushr b) or ((control[l + 1] shl (64 - b)) and (-b.toLong() shr 63))
            val x = (hash2 * 0x0101010101010101L) xor data
            // Sets the high bit of each byte equal to hash2; false hits are removed by the key
            // comparison.
            var matches = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + group) and mask
                if (keys[index] == key) {
                    return true
                }
                // Clears the lowest match so the next candidate is tested.
                matches = matches and (matches - 1L)
            }
            // an empty slot in this group ends the probe
            if ((data and (data.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // The step grows by 8 each round, giving triangular probing over the groups.
            step += 8
            group = (group + step) and mask
        }
    }

    /**
     * Returns `true` if this map contains the specified [key]. Returns `false` otherwise.
     */
    public fun containsKey(key: K): Boolean {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        val hash2 = hash1 and 0x7f
        val mask = mask
        var group = (hash1 ushr 7) and mask
        var step = 0
        while (true) {
            val control = control
            val l = group shr 3
            val b = (group and 0x7) shl 3
            // load the 8 control bytes starting at the probe position
            val data = (control[l] ushr b) or ((control[l + 1] shl (64 - b)) and (-b.toLong() shr 63))
            val x = (hash2 * 0x0101010101010101L) xor data
            var matches = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + group) and mask
                if (keys[index] == key) {
                    return true
                }
                matches = matches and (matches - 1L)
            }
            // an empty slot in this group ends the probe
            if ((data and (data.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            step += 8
            group = (group + step) and mask
        }
    }

    /**
     * Returns true if this map maps one or more keys to the specified [value].
     */
    public fun containsValue(value: V): Boolean {
        // Scans every full slot linearly, so the cost grows with capacity, not with size.
        val values = values
        val control = control
        // The last word is left out of the scan.
        val lastIndex = control.size - 2

        for (i in 0..lastIndex) {
            var slot = control[i]
            // skip groups in which every slot is empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // the last group may hold fewer than 8 slots
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A byte below 0x80 marks a full slot; empty and deleted bytes are skipped.
                    if ((slot and 0xFFL) < 0x80L && value == values[(i shl 3) + j]) {
                        return true
                    }
                    slot = slot shr 8
                }
                // A short group is the last one, so the scan stops there.
                if (bitCount != 8) {
                    return false
                }
            }
        }

        return false
    }

    /**
     * Returns the value to which the specified [key] is mapped or `null` if this map contains no
     * mapping for the [key].
     */
    public operator fun get(key: K): V? {
        var step = 0
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        val hash2 = hash1 and 0x7f
        val mask = mask
        // Unlike contains, the mask is applied at the top of each round.
        var probe = hash1 ushr 7
        while (true) {
            val group = probe and mask
            val control = control
            val l = group shr 3
            val b = (group and 0x7) shl 3
            // load the 8 control bytes starting at the probe position
            val data = (control[l] ushr b) or ((control[l + 1] shl (64 - b)) and (-b.toLong() shr 63))
            val x = (hash2 * 0x0101010101010101L) xor data
            var matches = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + group) and mask
                if (keys[index] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values[index] as V
                }
                matches = matches and (matches - 1L)
            }
            // an empty slot in this group ends the probe
            if ((data and (data.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            step += 8
            probe = group + step
        }
    }

    /**
     * Returns `true` if this collection is empty.
     */
    public fun isEmpty(): Boolean = size == 0

    /**
     * Equal when the other ScatterMap has the same size and every entry here maps to an equal
     * value there.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is ScatterMap<*, *>) {
            return false
        }

        if (other.size != size) {
            return false
        }

        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ScatterMap<Any?, Any?>
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val control = control
        val lastIndex = control.size - 2

        for (i in 0..lastIndex) {
            var slot = control[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        val key = k[index]
                        val value = v[index]
                        // a null value only matches a key that the other map holds with a null value
                        if (value == null) {
                            // Reading null alone cannot tell a null value from a missing key.
                            if (otherMap[key] != null || !otherMap.containsKey(key)) {
                                return false
                            }
                        } else if (value != otherMap[key]) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    return true
                }
            }
        }
        return true
    }

    /**
     * Summed key xor value hashes, so slot order does not change the result.
     */
    final override fun hashCode(): Int {
        var h = 0
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val control = control
        val lastIndex = control.size - 2

        for (i in 0..lastIndex) {
            var slot = control[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        val key = k[index]
                        val value = v[index]
                        // Null keys and values count as zero.
                        h += (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    return h
                }
            }
        }

        return h
    }

    /**
     * Entries appear in slot order, separated by a comma and a space.
     */
    final override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }

        val builder = StringBuilder("{")
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val control = control
        val lastIndex = control.size - 2
        var count = 0

        loop@ for (i in 0..lastIndex) {
            var slot = control[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        var key: Any? = k[index]
                        var value: Any? = v[index]
                        // Prints the map itself as "(this)" so it does not recurse into its own
                        // toString.
                        if (key === this) {
                            key = "(this)"
                        }
                        builder.append(key)
                        builder.append("=")
                        if (value === this) {
                            value = "(this)"
                        }
                        builder.append(value)
                        count++
                        if (count < size) {
                            builder.append(", ")
                        }
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    break@loop
                }
            }
        }

        return builder.append('}').toString()
    }
}
