/*
 * Maps keys to int values with open addressing: metadata packs one control byte per slot, eight to
 * a Long, where a full slot holds seven hash bits, 128 marks empty, 254 deleted and 255 the
 * sentinel after the last slot. Lookups read eight control bytes at once and test them with bit
 * arithmetic before comparing keys. findOrInsertIndex returns a found slot or reserves a new one
 * and returns it inverted, and the caller, as putAtIndex does, writes key and value. When
 * growthLeft runs out the table drops deleted slots in place or reallocates, and the first slots'
 * control bytes are mirrored after the sentinel so group reads can run past the end.
 */
package talnolor

class KeyIndexTable<K> @JvmOverloads constructor(initialCapacity: Int = 6) :
    ObjectIntTable<K>() {

    /** Number of slots that can still be taken before the table has to be cleaned up or grown. */
    private var growthLeft = 0

    /**
     * Negative capacities are rejected before any table is allocated.
     */
    init {
        if (initialCapacity < 0) {
            CollectionErrors.throwIllegalArgument("Capacity must be a positive value.")
        }
        allocateTable(EmptyControlBytes.capacityFor(initialCapacity))
    }

    /**
     * Empties the table without reallocating: control words get the same fill as in allocateTable,
     * the 255 sentinel is written back, keys are nulled, and growthLeft returns to the full growth
     * capacity; values are left as they were.
     */
    fun clear() {
        count = 0
        if (metadata !== EmptyControlBytes.emptyMetadata) {
            metadata.fill(-9187201950435737472L)
            // restore the sentinel byte behind the last slot
            val sentinelWord = capacity shr 3
            val sentinel = 255L shl ((capacity and 7) shl 3)
            metadata[sentinelWord] = (metadata[sentinelWord] and sentinel.inv()) or sentinel
        }
        keys.fill(null, 0, capacity)
        growthLeft = EmptyControlBytes.growthCapacity(
            capacity
        ) - count
    }

    /** Returns the first empty or deleted slot on the probe sequence of [hash]. */
    private fun probeEmptySlot(hash: Int): Int {
        // Walks the same group sequence as findOrInsertIndex, with capacity as the wrap mask and
        // the stride growing by eight each round, and returns only once a group holds an empty or
        // deleted slot.
        val probeMask = capacity
        var offset = hash and probeMask
        var stride = 0
        while (true) {
            val meta = metadata
            val word = offset shr 3
            val shift = (offset and 7) shl 3

            // Assembles the eight control bytes starting at offset from two neighbouring words;
            // when shift is 0 the sign mask clears the first term, because a Kotlin shl by 64
            // shifts by 0 and would OR in the whole next word.
            val chunk = ((meta[word + 1] shl (64 - shift)) and ((-shift).toLong() shr 63)) or
                    (meta[word] ushr shift)
            // Keeps the high bit of each byte with bit 7 set and bit 0 clear, which picks 128 and
            // 254 but neither the 255 sentinel nor full slots below 128.
            val maskedChunk = chunk and (chunk.inv() shl 7) and 0x8080808080808080UL.toLong()

            if (maskedChunk != 0L) {
                // Trailing zero bits divided by eight give the byte, and so the slot, of the
                // lowest match in the group.
                val bitOffset = maskedChunk.countTrailingZeroBits() shr 3
                return (offset + bitOffset) and probeMask
            }
            stride += Long.SIZE_BYTES
            offset = (offset + stride) and probeMask
        }
    }

    /** Returns the slot of [key], or the inverted slot where it has been inserted. */
    fun findOrInsertIndex(key: K?): Int {
        // Null keys hash as 0; XOR with its own 16-bit left shift moves low product bits into the
        // upper part used for the probe start.
        val bHash = (key?.hashCode() ?: 0) * -862048943
        val hash = bHash xor (bHash shl 16)

        // The upper 25 bits pick the starting slot and the lower 7 become the control byte, so
        // full slots hold values below 128.
        val distribution = hash ushr 7
        val control = (hash and 0x7F).toLong()

        val probeMask = capacity
        var offset = distribution and probeMask
        var stride = 0

        while (true) {
            val meta = metadata
            val word = offset shr 3
            val shift = (offset and 7) shl 3

            val chunk = ((meta[word + 1] shl (64 - shift)) and ((-shift).toLong() shr 63)) or
                    (meta[word] ushr shift)
            // XOR with the control repeated in all eight bytes zeroes the matching bytes, which
            // the next line flags, e.g. control 0x2A in byte 3 sets bit 31 of match; a flagged
            // byte can be a false hit, which the key comparison rejects.
            val xorResult = chunk xor (control * 0x0101010101010101L)
            var match = xorResult.inv() and (xorResult - 0x0101010101010101L) and 0x8080808080808080UL.toLong()
            while (match != 0L) {
                val bitOffset = match.countTrailingZeroBits() shr 3
                val index = (offset + bitOffset) and probeMask
                // Keys compare with equals, and a null key matches a stored null.
                if (keys[index] == key) return index
                // Clears the lowest flagged byte to try the next candidate.
                match = match and (match - 1L)
            }

            // an empty slot in this group ends the probe sequence: the key is absent
            if (((chunk.inv() shl 6) and chunk and 0x8080808080808080UL.toLong()) != 0L) {
                // The new key takes the first empty or deleted slot on its probe path, which may
                // lie before the group that ended the search.
                var insertAt = probeEmptySlot(distribution)
                // Room has to be made only when no growth is left and the chosen slot isn't
                // deleted; reusing a 254 slot costs no growth.
                if (growthLeft == 0 && ((metadata[insertAt shr 3] shr ((insertAt and 7) shl 3)) and 255L) != 254L) {
                    val currentCapacity = capacity
                    // Rehashes in place while live entries fill at most 25/32 of the slots, e.g.
                    // 11 of 15 since 352 ≤ 375; tables of 8 or fewer slots, or fuller ones, are
                    // reallocated instead.
                    if (currentCapacity > 8 &&
                        (count.toLong() * 32L).toULong() <= (currentCapacity.toLong() * 25L).toULong()
                    ) {
                        // few live entries: drop the deleted slots by rehashing in place
                        val origResult = metadata
                        val origCapacity = capacity
                        val origKeys = keys
                        val origValues = values
                        val length = (origCapacity + 7) shr 3
                        for (j in 0 until length) {
                            val v = origResult[j] and 0x8080808080808080UL.toLong()
                            // full slots become deleted, empty and deleted slots become empty
                            origResult[j] = 0xFEFEFEFEFEFEFEFEUL.toLong() and (v.inv() + (v ushr 7))
                        }

                        // Puts 255 in the top byte of the next-to-last word and copies word 0 into
                        // the last word, so group reads past the final slot see the table's start.
                        val wrap = origResult.lastIndex - 1
                        origResult[wrap] = (origResult[wrap] and 0xFFFFFFFFFFFFFFL) or (255L shl 56)
                        origResult[wrap + 1] = origResult[0]

                        var i = 0
                        while (i != origCapacity) {
                            val slotWord = i shr 3
                            val slotShift = (i and 7) shl 3
                            val slotControl = (origResult[slotWord] shr slotShift) and 255L

                            // Only slots marked 254 still hold an entry awaiting placement; empty
                            // slots and those settled earlier in this pass are skipped.
                            if (slotControl == 128L || slotControl != 254L) {
                                i++
                                continue
                            }
                            val slotKey = origKeys[i]
                            val slotHash = run {
                                val keyHash = (slotKey?.hashCode() ?: 0) * -862048943
                                keyHash xor (keyHash shl 16)
                            }
                            val assignedDistribution = slotHash ushr 7
                            val newIndex = probeEmptySlot(assignedDistribution)

                            val assignedOffset = assignedDistribution and origCapacity
                            // Positions are counted in groups of eight from the key's home slot,
                            // e.g. capacity 15, home 3, new slot 9 and old slot 5 both give group
                            // 0, so the entry stays.
                            val isInNewProbeChain = ((newIndex - assignedOffset) and origCapacity) / 8
                            val probeChainOnOldPosition = ((i - assignedOffset) and origCapacity) / 8

                            if (isInNewProbeChain == probeChainOnOldPosition) {
                                // already in the right group: just mark the slot as full again
                                origResult[slotWord] =
                                    ((slotHash and 0x7F).toLong() shl slotShift) or (origResult[slotWord] and (255L shl slotShift).inv())
                                // Refreshes the last word from word 0 with its top byte set to
                                // 128, keeping the mirror of the first slots current.
                                origResult[origResult.size - 1] =
                                    (origResult[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                i++
                                continue
                            }

                            val size2 = newIndex shr 3
                            val targetBits = origResult[size2]
                            val offset2 = (newIndex and 7) shl 3
                            // An empty target takes the entry and the old slot becomes empty;
                            // otherwise the target holds another unplaced 254 entry and the two
                            // swap.
                            if (((targetBits shr offset2) and 255L) == 128L) {
                                origResult[size2] = ((255L shl offset2).inv() and targetBits) or
                                        ((slotHash and 0x7F).toLong() shl offset2)
                                origResult[slotWord] = (origResult[slotWord] and (255L shl slotShift).inv()) or
                                        (128L shl slotShift)
                                origKeys[newIndex] = origKeys[i]
                                origKeys[i] = null
                                origValues[newIndex] = origValues[i]
                                origValues[i] = 0
                            } else {
                                origResult[size2] = ((slotHash and 0x7F).toLong() shl offset2) or
                                        ((255L shl offset2).inv() and targetBits)
                                val temp = origKeys[newIndex]
                                origKeys[newIndex] = origKeys[i]
                                origKeys[i] = temp
                                val oldValPos = origValues[newIndex]
                                origValues[newIndex] = origValues[i]
                                origValues[i] = oldValPos
                                // look at the entry swapped into this slot again
                                i--
                            }
                            origResult[origResult.size - 1] = (origResult[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                            i++
                        }
                        // count is unchanged by the rehash, so growthLeft is recomputed and slots
                        // freed from deletions become usable again.
                        growthLeft = EmptyControlBytes.growthCapacity(
                            capacity
                        ) - count
                    } else {
                        // The old arrays are kept while allocateTable replaces them, then each
                        // full slot is reinserted at its first free slot; deleted slots are
                        // dropped.
                        val newCapacity = EmptyControlBytes.nextCapacity(
                            capacity
                        )
                        val metaTable = metadata
                        val finalKeys = keys
                        val tmp = values
                        val oldCapacity = capacity
                        allocateTable(newCapacity)
                        val newMetaData = metadata
                        val slots = keys
                        val newValues = values
                        val cacheSize = capacity
                        for (i in 0 until oldCapacity) {
                            if (((metaTable[i shr 3] shr ((i and 7) shl 3)) and 255L) < 128L) {
                                val origKey = finalKeys[i]
                                val origHash = run {
                                    val keyHash = (origKey?.hashCode() ?: 0) * -862048943
                                    keyHash xor (keyHash shl 16)
                                }
                                val destIndex = probeEmptySlot(origHash ushr 7)
                                val size2 = destIndex shr 3
                                val offset2 = (destIndex and 7) shl 3

                                val finalBits = (newMetaData[size2] and (255L shl offset2).inv()) or
                                        ((origHash and 0x7F).toLong() shl offset2)
                                newMetaData[size2] = finalBits
                                // keep the cloned control bytes behind the sentinel in sync
                                newMetaData[(((destIndex - 7) and cacheSize) + (cacheSize and 7)) shr 3] = finalBits

                                slots[destIndex] = origKey
                                newValues[destIndex] = tmp[i]
                            }
                        }
                    }
                    // The arrays or control bytes changed, so the insertion slot is searched
                    // again.
                    insertAt = probeEmptySlot(distribution)
                }
                // Only a formerly empty slot uses up growth; reusing a deleted slot leaves
                // growthLeft as it was.
                count++
                val growth = growthLeft
                val insertMeta = metadata
                val size2 = insertAt shr 3
                val currentBits = insertMeta[size2]
                val offset2 = (insertAt and 7) shl 3
                growthLeft = growth - (if (((currentBits shr offset2) and 255L) == 128L) 1 else 0)
                val insertCapacity = capacity
                val finalBits = (currentBits and (255L shl offset2).inv()) or (control shl offset2)
                insertMeta[size2] = finalBits
                // Mirror write: with capacity 15, slot 2 gives ((2-7)&15)+7 = 18, word 2, the copy
                // after the sentinel, while slot 10 gives 3+7 = 10, word 1, its own word.
                insertMeta[(((insertAt - 7) and insertCapacity) + (insertCapacity and 7)) shr 3] = finalBits
                // The inverted slot is negative to mark the key as new; the key itself is stored
                // by the caller.
                return insertAt.inv()
            }
            stride += Long.SIZE_BYTES
            offset = (offset + stride) and probeMask
        }
    }

    fun allocateTable(newCapacity: Int) {
        // Any positive request yields at least 7 slots; 0 yields no slots and the shared empty
        // metadata.
        val buckets = if (newCapacity > 0) Math.max(7, EmptyControlBytes.normalizeCapacity(newCapacity)) else 0
        this.capacity = buckets
        val metaData = if (buckets == 0) {
            EmptyControlBytes.emptyMetadata
        } else {
            // One byte per slot plus the sentinel and an eight-byte mirror, rounded to whole
            // words, e.g. 7 slots give (22 & ~7) >> 3 = 2 words.
            LongArray(((buckets + 15) and 7.inv()) shr 3).also {
                it.fill(-9187201950435737472L)
            }
        }
        this.metadata = metaData
        // sentinel byte behind the last slot
        val sentinelWord = buckets shr 3
        val sentinel = 255L shl ((buckets and 7) shl 3)
        metaData[sentinelWord] = (metaData[sentinelWord] and sentinel.inv()) or sentinel
        this.growthLeft = EmptyControlBytes.growthCapacity(
            capacity
        ) - count
        this.keys = arrayOfNulls<Any>(buckets)
        this.values = IntArray(buckets)
    }

    /**
     * Marks the slot 254 so searches keep probing past it, since only an empty slot ends one;
     * growthLeft is not raised and the value stays until reuse.
     */
    fun markSlotDeleted(index: Int) {
        count--
        val meta = metadata
        val currentCapacity = capacity
        val size2 = index shr 3
        val offset2 = (index and 7) shl 3

        val finalBits = (meta[size2] and (255L shl offset2).inv()) or (254L shl offset2)
        meta[size2] = finalBits
        meta[(((index - 7) and currentCapacity) + (currentCapacity and 7)) shr 3] = finalBits
        keys[index] = null
    }

    /**
     * Stores index as the value for key, inverting a negative result back into the slot; writing
     * the key here completes an insertion that findOrInsertIndex only reserved, and an existing
     * key just gets its value overwritten.
     */
    fun putAtIndex(index: Int, key: K?) {
        val slot = findOrInsertIndex(key)
        val destIndex = if (slot < 0) {
            slot.inv()
        } else {
            slot
        }
        keys[destIndex] = key
        values[destIndex] = index
    }
}
