/*
 * Keys, values and control bytes share one slot index across three flat arrays. A lookup hashes
 * the key, uses the bits above the low seven to pick a start slot and the low seven as the tag
 * kept in the control byte, and then scans eight control bytes at a time, stepping by growing
 * multiples of eight. put fills a free slot; once growthLeft reaches zero it first either compacts
 * deleted slots in place or grows the arrays. remove only marks slots as deleted. capacity is used
 * directly as the index mask, and growthLeft must stay in step with the control bytes.
 */
package talnolor

/**
 * Mutable open-addressing hash map with primitive long keys. Each slot has one control byte in
 * [metadata]: 0x80 marks an empty slot, 0xFE a deleted slot, 0xFF the sentinel and any value
 * below 0x80 a full slot holding the low 7 bits of the key's hash.
 */
class LongKeyMap<V>(initialCapacity: Int) : LongKeyHashMap<V>() {

    /**
     * Number of empty slots that may still be filled before put has to compact or grow; reusing a
     * deleted slot does not count against it.
     */
    @JvmField
    var growthLeft: Int = 0

    init {
        if (initialCapacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        allocateStorage(HashMapUtil.unloadedCapacity(initialCapacity))
    }

    fun clear() {
        size = 0

        val metadata = this.metadata
        if (metadata !== HashMapUtil.EMPTY_GROUP) {
            // Stamp all the control bytes as empty slots, then restore the sentinel byte
            metadata.fill(-9187201950435737472L)
            val stamped = this.metadata
            val capacity = this.capacity
            // The sentinel is the control byte at position capacity, just past the last slot; for
            // capacity 7 that is byte 7 of word 0.
            val index = capacity shr 3
            val sentinel = 255L shl ((capacity and 7) shl 3)
            stamped[index] = (stamped[index] and sentinel.inv()) or sentinel
        }

        values.fill(null, 0, capacity)

        // size is zero at this point, so growthLeft returns to the full loaded capacity.
        growthLeft = HashMapUtil.loadedCapacity(capacity) - size
    }

    /** Returns the first empty or deleted slot on the probe sequence of [hash1]. */
    fun findFreeSlot(hash1: Int): Int {
        val mask = capacity
        var hashIndex = hash1 and mask
        var distance = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = hashIndex shr 3
            val groupOffset = (hashIndex and 7) shl 3
            // Reads the eight control bytes starting at hashIndex, which may straddle two words.
            // At offset zero a shift by 64 acts as a shift by 0 in Kotlin, so the sign-derived
            // mask removes the upper word's contribution entirely.
            val group = ((metadata[groupIndex + 1] shl (64 - groupOffset)) and (-groupOffset.toLong() shr 63)) or
                (metadata[groupIndex] ushr groupOffset)
            val emptyOrDeleted = group and (group.inv() shl 7) and -9187201950435737472L
            if (emptyOrDeleted != 0L) {
                // The lowest set bit marks the first free slot of the group; its trailing-zero
                // count divided by 8 is that slot's distance from hashIndex.
                return (hashIndex + (emptyOrDeleted.countTrailingZeroBits() shr 3)) and mask
            }

            // Steps grow by 8 each round, so from start h the groups visited begin at h, h+8, h+24
            // and h+48, each wrapped by the mask.
            distance += 8
            hashIndex = (hashIndex + distance) and mask
        }
    }

    fun allocateStorage(newCapacity: Int) {
        // Any positive request is normalized and raised to at least 7 slots; zero or less leaves
        // the map without slot storage.
        val capacity = if (newCapacity > 0) maxOf(7, HashMapUtil.normalizeCapacity(newCapacity)) else 0
        this.capacity = capacity

        // Control bytes for every slot, padded to whole longs, plus a cloned group at the end
        // so that a group can be read without bounds checks.
        val metadata: LongArray
        if (capacity == 0) {
            metadata = HashMapUtil.EMPTY_GROUP
        } else {
            // For capacity 7 this is ((7 + 15) and ~7) = 16 bytes, two words: seven slot bytes,
            // the sentinel and eight cloned bytes.
            metadata = LongArray(((capacity + 15) and 7.inv()) shr 3)
            metadata.fill(-9187201950435737472L)
        }
        this.metadata = metadata

        val index = capacity shr 3
        val sentinel = 255L shl ((capacity and 7) shl 3)
        metadata[index] = (metadata[index] and sentinel.inv()) or sentinel
        // size is kept, so after the grow path in put calls this, growthLeft already accounts for
        // the entries about to be reinserted.
        growthLeft = HashMapUtil.loadedCapacity(this.capacity) - size
        keys = LongArray(capacity)
        values = arrayOfNulls(capacity)
    }

    fun remove(key: Long): V? {
        // The same mixing is repeated in put and in both rehash paths; they must agree, or
        // reinserted keys land where lookups do not look.
        val hashCode = key.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val hash2 = hash and 0x7f
        val mask = capacity
        var hashIndex = (hash ushr 7) and mask
        var distance = 0
        while (true) {
            val metadata = this.metadata
            val groupIndex = hashIndex shr 3
            val groupOffset = (hashIndex and 7) shl 3
            val group = ((metadata[groupIndex + 1] shl (64 - groupOffset)) and (-groupOffset.toLong() shr 63)) or
                (metadata[groupIndex] ushr groupOffset)
            // Each set bit in matches marks a control byte in the group that may equal hash2. The
            // key comparison confirms it, and matches and (matches - 1) clears the lowest bit to
            // try the next candidate.
            val candidates = (hash2 * 72340172838076673L) xor group
            var matches = candidates.inv() and (candidates - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + hashIndex) and mask
                if (keys[index] == key) {
                    size--
                    // Mark the slot as deleted, also in the cloned group
                    val removeMetadata = this.metadata
                    val removeMask = this.capacity
                    val slotGroupIndex = index shr 3
                    val slotShift = (index and 7) shl 3
                    val deleted = (removeMetadata[slotGroupIndex] and (255L shl slotShift).inv()) or (254L shl slotShift)
                    removeMetadata[slotGroupIndex] = deleted
                    // With capacity 15, slot 2 gives ((2 - 7) and 15) + 7 = 18, which is word 2
                    // and holds the cloned bytes; slot 10 gives 10, which is word 1, its own word
                    // again.
                    removeMetadata[(((index - 7) and removeMask) + (removeMask and 7)) shr 3] = deleted
                    val values = this.values
                    val removed = values[index]
                    // growthLeft is not restored here; put can reuse this deleted slot later
                    // without decreasing it.
                    values[index] = null
                    @Suppress("UNCHECKED_CAST")
                    return removed as V
                }
                matches = matches and (matches - 1L)
            }

            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return null
            }

            distance += 8
            hashIndex = (hashIndex + distance) and mask
        }
    }

    /**
     * Inserts or replaces the value for key, taking value before key. An existing key keeps its
     * slot and only its value changes, leaving size and growthLeft untouched.
     */
    fun put(value: Any?, key: Long) {
        val hashCode = key.hashCode() * -862048943
        val hash = hashCode xor (hashCode shl 16)
        val hash1 = hash ushr 7
        val hash2 = hash and 0x7f
        val mask = capacity
        var hashIndex = hash1 and mask
        var distance = 0
        var index = -1
        probing@ while (true) {
            val metadata = this.metadata
            val groupIndex = hashIndex shr 3
            val groupOffset = (hashIndex and 7) shl 3
            val group = ((metadata[groupIndex + 1] shl (64 - groupOffset)) and (-groupOffset.toLong() shr 63)) or
                (metadata[groupIndex] ushr groupOffset)
            val hash2Long = hash2.toLong()
            val candidates = group xor (hash2Long * 72340172838076673L)
            var matches = candidates.inv() and (candidates - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                index = (hashIndex + (matches.countTrailingZeroBits() shr 3)) and mask
                if (keys[index] == key) {
                    break@probing
                }
                matches = matches and (matches - 1L)
            }

            // Keep probing until the group contains an empty slot
            if (((group.inv() shl 6) and group and -9187201950435737472L) == 0L) {
                distance += 8
                hashIndex = (hashIndex + distance) and mask
                continue
            }

            // The key is absent, so the first empty or deleted slot on its probe sequence is
            // chosen.
            index = findFreeSlot(hash1)
            // Compaction or growth is needed only when no growth is left and the chosen slot is
            // empty; a deleted slot is reused without using up growth.
            if (growthLeft == 0 &&
                ((this.metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L
            ) {
                val currentCapacity = this.capacity
                // Compacts in place when capacity exceeds 8 and size is at most 25/32 of capacity.
                // With capacity 15, size 11 gives 352 <= 375 and compacts; size 12 gives 384 > 375
                // and grows.
                if (currentCapacity > 8 &&
                    java.lang.Long.compareUnsigned(size * 32L, currentCapacity * 25L) <= 0
                ) {
                    val rehashMetadata = this.metadata
                    val rehashCapacity = this.capacity
                    val rehashKeys = this.keys
                    val rehashValues = this.values

                    // Turn deleted slots into empty ones and full slots into deleted ones
                    val groupCount = (rehashCapacity + 7) shr 3
                    for (i in 0 until groupCount) {
                        val full = rehashMetadata[i] and -9187201950435737472L
                        rehashMetadata[i] = -72340172838076674L and (full.inv() + (full ushr 7))
                    }
                    // The conversion also turns the sentinel into an empty byte. For capacity 15
                    // the sentinel sits in the top byte of word 1, so that byte is forced back to
                    // 0xFF and the cloned last word is refreshed from word 0.
                    val lastIndex = rehashMetadata.lastIndex
                    rehashMetadata[lastIndex - 1] =
                        (rehashMetadata[lastIndex - 1] and 0xffffffffffffffL) or -72057594037927936L
                    rehashMetadata[lastIndex] = rehashMetadata[0]

                    // Reinsert every slot now marked as deleted
                    var slot = 0
                    while (slot != rehashCapacity) {
                        val slotGroupIndex = slot shr 3
                        val slotGroup = rehashMetadata[slotGroupIndex]
                        val slotShift = (slot and 7) shl 3
                        val control = (slotGroup shr slotShift) and 0xffL
                        // Only slots that were full before the conversion, now marked deleted,
                        // still need placing; every other slot is passed over.
                        if (control == 128L || control != 254L) {
                            slot++
                            continue
                        }

                        val slotHashCode = rehashKeys[slot].hashCode() * -862048943
                        val slotHash = slotHashCode xor (slotHashCode shl 16)
                        val slotHash1 = slotHash ushr 7
                        val target = findFreeSlot(slotHash1)
                        val probeStart = slotHash1 and rehashCapacity
                        // With capacity 15 and probe start 3, slot 5 and target 9 give 2 / 8 = 0
                        // and 6 / 8 = 0, the same probe group, so the entry stays where it is.
                        if (((target - probeStart) and rehashCapacity) / 8 ==
                            ((slot - probeStart) and rehashCapacity) / 8
                        ) {
                            // Already in the right group: only restore its control byte
                            rehashMetadata[slotGroupIndex] = ((slotHash and 0x7f).toLong() shl slotShift) or
                                (rehashMetadata[slotGroupIndex] and (255L shl slotShift).inv())
                            rehashMetadata[rehashMetadata.size - 1] =
                                (rehashMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            slot++
                            continue
                        }

                        val targetGroupIndex = target shr 3
                        val targetGroup = rehashMetadata[targetGroupIndex]
                        val targetShift = (target and 7) shl 3
                        if (((targetGroup shr targetShift) and 0xffL) == 128L) {
                            // Move the entry into the empty target slot
                            rehashMetadata[targetGroupIndex] = ((255L shl targetShift).inv() and targetGroup) or
                                ((slotHash and 0x7f).toLong() shl targetShift)
                            rehashMetadata[slotGroupIndex] =
                                (rehashMetadata[slotGroupIndex] and (255L shl slotShift).inv()) or (128L shl slotShift)
                            rehashKeys[target] = rehashKeys[slot]
                            rehashKeys[slot] = 0L
                            rehashValues[target] = rehashValues[slot]
                            rehashValues[slot] = null
                        } else {
                            // Swap with the target slot and process the current slot again
                            rehashMetadata[targetGroupIndex] = ((255L shl targetShift).inv() and targetGroup) or
                                ((slotHash and 0x7f).toLong() shl targetShift)
                            val previousKey = rehashKeys[target]
                            rehashKeys[target] = rehashKeys[slot]
                            rehashKeys[slot] = previousKey
                            val previousValue = rehashValues[target]
                            rehashValues[target] = rehashValues[slot]
                            rehashValues[slot] = previousValue
                            // Decrementing here makes the increment below revisit this slot, which
                            // now holds the displaced entry.
                            slot--
                        }
                        rehashMetadata[rehashMetadata.size - 1] =
                            (rehashMetadata[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                        slot++
                    }
                    growthLeft = HashMapUtil.loadedCapacity(this.capacity) - size
                } else {
                    // Grow the storage and reinsert every full slot
                    val newCapacity = HashMapUtil.nextCapacity(this.capacity)
                    val previousMetadata = this.metadata
                    val previousKeys = this.keys
                    val previousValues = this.values
                    val previousCapacity = this.capacity
                    allocateStorage(newCapacity)
                    val newMetadata = this.metadata
                    val newKeys = this.keys
                    val newValues = this.values
                    val newMask = this.capacity
                    for (i in 0 until previousCapacity) {
                        if (((previousMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                            val previousKey = previousKeys[i]
                            val keyHashCode = previousKey.hashCode() * -862048943
                            val keyHash = keyHashCode xor (keyHashCode shl 16)
                            val target = findFreeSlot(keyHash ushr 7)
                            val targetGroupIndex = target shr 3
                            val targetShift = (target and 7) shl 3
                            val stamped = (newMetadata[targetGroupIndex] and (255L shl targetShift).inv()) or
                                ((keyHash and 0x7f).toLong() shl targetShift)
                            newMetadata[targetGroupIndex] = stamped
                            newMetadata[(((target - 7) and newMask) + (newMask and 7)) shr 3] = stamped
                            newKeys[target] = previousKey
                            newValues[target] = previousValues[i]
                        }
                    }
                }
                // The slot layout has changed, so the free slot for this key is searched again.
                index = findFreeSlot(hash1)
            }

            size++
            val stampMetadata = this.metadata
            val slotGroupIndex = index shr 3
            val slotGroup = stampMetadata[slotGroupIndex]
            val slotShift = (index and 7) shl 3
            // Only filling an empty slot uses up growth; reusing a deleted slot does not
            growthLeft -= if (((slotGroup shr slotShift) and 0xffL) != 128L) 0 else 1
            val stampMask = this.capacity
            val stamped = (slotGroup and (255L shl slotShift).inv()) or (hash2Long shl slotShift)
            stampMetadata[slotGroupIndex] = stamped
            stampMetadata[(((index - 7) and stampMask) + (stampMask and 7)) shr 3] = stamped
            break
        }

        // Reached by both paths: a freshly stamped slot for a new key, or the matched slot of an
        // existing key.
        keys[index] = key
        values[index] = value
    }
}
