/*
 * Open-addressing hash set that keeps elements in a slot array beside a control array holding one
 * byte per slot, eight bytes per Long, read as whole groups. A full slot's byte holds a 7-bit tag
 * from the mixed hash, erase writes 254, free slots hold 128, and a 255 sentinel follows the last
 * slot. Every lookup probes from the remaining hash bits masked by mask, compares the tag against
 * a whole group, confirms candidates by equality and stops at a group with an empty byte. findSlot
 * both finds and claims, growing or rehashing in place when growthLeft runs out; add, insert and
 * insertAll all go through it.
 */
package talnolor

public class OpenHashSet<E>(initialCapacity: Int = 6) : HashSetBase<E>() {
    /**
     * Count of never-used (128) slots left to claim before findSlot must grow or rehash; reusing a
     * deleted slot does not lower it.
     */
    @JvmField
    public var growthLeft: Int = 0

    init {
        if (initialCapacity < 0) {
            failIllegalArgument("Capacity must be a positive value.")
        }
        allocate(EmptyControlBytes.capacityForSize(initialCapacity))
    }

    /**
     * findSlot returns the existing slot or a newly claimed one whose size it already raised, so a
     * size change tells a new element from a duplicate; the element is written either way.
     */
    public fun add(element: E): Boolean {
        val oldSize = this.size
        val index = findSlot(element)
        slots.set(index, element)
        return size != oldSize
    }

    public fun clear() {
        size = 0
        // The shared empty array has no table to reset, so only a real table is refilled and gets
        // its sentinel byte at index mask rewritten, since the fill wipes it.
        if (controlBytes !== EmptyControlBytes.EMPTY) {
            controlBytes.fill(-9187201950435737472L)
            (mask and 7).let { s -> this.controlBytes[mask shr 3] = (255L shl (s shl 3)).inv() and controlBytes[mask shr 3] or (255L shl (s shl 3)) }
        }
        slots.fill(null, 0, mask)
        // size is zero here, so growthLeft returns to the full allowance for this mask.
        growthLeft = EmptyControlBytes.growthLeft(mask) - size
    }

    public fun remove(element: E): Boolean {
        // Same mixing as findSlot: multiply, fold the low half into the high, then the low 7 bits
        // are the tag and the rest picks the start index; a null element hashes as 0.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hash2 = hash xor (hash shl 16)
        val tag = hash2 and 127
        val mask = mask
        var probeIndex = (hash2 ushr 7) and mask
        var offset = 0
        var index = -1

        search@ while (true) {
            val groupIndex = probeIndex shr 3
            // Reading eight bytes from any byte offset joins two Longs; when shift is 0, shl 64
            // does not shift on the JVM, so the (-shift shr 63) mask zeroes that half instead.
            val shift = (probeIndex and 7) shl 3
            // The 8 control bytes of the group starting at probeIndex
            val controlWord = (controlBytes[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63) or (controlBytes[groupIndex] ushr shift)
            // Broadcasting the tag into every byte and xoring turns matching bytes into zero; the
            // next line's zero-byte test sets the high bit of each, possibly with false matches
            // that the equality check filters out.
            val matches = (tag * 72340172838076673L) xor controlWord
            var found = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L

            while (found != 0L) {
                // A flag's trailing-zero count divided by 8 is its byte offset in the group, e.g.
                // bit 23 gives offset 2.
                val slotIndex = ((found.countTrailingZeroBits() shr 3) + probeIndex) and mask
                if (slots[slotIndex] == element) {
                    index = slotIndex
                    break@search
                }
                found = found and (found - 1L)
            }

            // An empty slot in the group ends the probe sequence
            if (controlWord and (controlWord.inv() shl 6) and -9187201950435737472L != 0L) break
            // Steps grow by 8 each round, so from start h the probe visits h, h+8, h+24, h+48,
            // wrapped by mask.
            offset += 8
            probeIndex = (probeIndex + offset) and mask
        }

        if (index >= 0) erase(index)
        return index >= 0
    }

    public fun findSlot(key: E): Int {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash2 = hash xor (hash shl 16)
        val hash1 = hash2 ushr 7
        val tag = hash2 and 127
        val mask = mask
        var offset = 0
        var index: Int = hash1 and mask

        while (true) {
            val groupIndex = index shr 3
            val shift = (index and 7) shl 3
            // The 8 control bytes of the group starting at index
            val controlWord: Long = (controlBytes[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63) or (controlBytes[groupIndex] ushr shift)
            val matches = controlWord xor (tag.toLong() * 72340172838076673L)
            var found = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L

            while (found != 0L) {
                val sIndex = (index + (found.countTrailingZeroBits() shr 3)) and mask
                if (slots[sIndex] == key) {
                    return sIndex
                }
                found = found and (found - 1)
            }

            if ((controlWord.inv() shl 6) and controlWord and -9187201950435737472L != 0L) {
                // The key is absent; probeEmpty picks the first empty or deleted byte on the key's
                // probe path, which may lie before the group that ended the search.
                var emptyIndex = probeEmpty(hash1)

                // Reusing a deleted (254) slot needs no allowance, so only an exhausted allowance
                // with a non-deleted target forces a resize.
                if (growthLeft == 0 && controlBytes[emptyIndex shr 3] shr ((emptyIndex and 7) shl 3) and 255L != 254L) {

                    // Grows when the table is tiny or more than 25/32 of slots are live, e.g. with
                    // mask 63 size 50 grows (1600 > 1575) but 49 does not; otherwise deleted slots
                    // are reclaimed in place.
                    if (mask <= 8 || (size * 32L).toULong() > (mask * 25L).toULong()) {
                        val newCapacity = EmptyControlBytes.nextCapacity(mask)
                        val oldControlBytes = controlBytes
                        val oldSlots = slots
                        val startIndex = mask
                        allocate(newCapacity)

                        val newControlBytes = controlBytes
                        val newSlots = slots
                        val newMask = this.mask

                        // Reprobes every full slot (control byte below 128) into the new table
                        // without equality checks, since the old elements are already distinct.
                        for (i in 0..<startIndex) {
                            if (oldControlBytes[i shr 3] shr ((i and 7) shl 3) and 255L < 128L) {
                                val key = oldSlots[i]
                                val itemHash = (key?.hashCode() ?: 0) * -862048943
                                val itemHash2 = itemHash xor (itemHash shl 16)
                                val itemHash1 = itemHash2 ushr 7
                                val itemTag = itemHash2 and 127
                                val emptyIndex = probeEmpty(itemHash1)
                                newControlBytes[emptyIndex shr 3] =
                                    (itemTag.toLong() shl ((emptyIndex and 7) shl 3)) or
                                            (newControlBytes[emptyIndex shr 3] and (255L shl ((emptyIndex and 7) shl 3)).inv())
                                // Writes the updated word to its mirror position so group reads
                                // that wrap past the last slot see the same bytes.
                                newControlBytes[(emptyIndex - 7 and newMask) + (newMask and 7) shr 3] =
                                    newControlBytes[emptyIndex shr 3]
                                newSlots[emptyIndex] = key
                            }
                        }
                    } else {
                        // Rehash in place: deleted slots become empty, full slots are marked for moving
                        val groupCount = this.mask + 7 shr 3
                        for (i in 0..<groupCount) {
                            val eightBytes = controlBytes[i] and -9187201950435737472L
                            controlBytes[i] = (eightBytes.inv() + (eightBytes ushr 7)) and -0x101010101010102L
                        }

                        val sentinelIndex = controlBytes.lastIndex
                        // The conversion turned the 255 sentinel into 128, so its byte is set back
                        // to 255.
                        controlBytes[sentinelIndex - 1] = controlBytes[sentinelIndex - 1] and 0xFFFFFFFFFFFFFFL or -72057594037927936L
                        controlBytes[sentinelIndex] = controlBytes[0]

                        var index = 0
                        while (index != this.mask) {
                            val groupIndex = index shr 3
                            val shift = (index and 7) shl 3
                            val itemControlByte = controlBytes[groupIndex] shr shift and 255L
                            // Only bytes marked 254 by the conversion still need placing; empty
                            // and already placed ones are skipped.
                            if (itemControlByte == 128L || itemControlByte != 254L) {
                                index++
                                continue
                            }

                            val key = slots[index]
                            val itemHash = (key?.hashCode() ?: 0) * -862048943
                            val itemHash2 = itemHash xor (itemHash shl 16)
                            val itemHash1 = itemHash2 ushr 7

                            val targetIndex = probeEmpty(itemHash1)
                            val iGroup = itemHash1 and this.mask
                            // If the new spot and the current one fall in the same probe group
                            // counted from the item's home, lookups reach it either way, so it
                            // stays and only regains its tag.
                            if ((targetIndex - iGroup and this.mask) / 8 == (index - iGroup and this.mask) / 8) {
                                controlBytes[groupIndex] =
                                    ((itemHash2 and 127).toLong() shl shift) or (controlBytes[groupIndex] and (255L shl shift).inv())

                                controlBytes[controlBytes.size - 1] = controlBytes[0] and 0xFFFFFFFFFFFFFFL or Long.MIN_VALUE
                                index++
                                continue
                            }

                            val targetGroupIndex = targetIndex shr 3
                            val targetControlWord = controlBytes[targetGroupIndex]
                            val targetShift = (targetIndex and 7) shl 3

                            if (targetControlWord shr targetShift and 255L == 128L) {
                                controlBytes[targetGroupIndex] =
                                    ((itemHash2 and 127).toLong() shl targetShift) or (targetControlWord and (255L shl targetShift).inv())

                                controlBytes[groupIndex] = controlBytes[groupIndex] and (255L shl shift).inv() or (128L shl shift)
                                slots[targetIndex] = slots[index]
                                slots[index] = null
                            } else {
                                controlBytes[targetGroupIndex] =
                                    ((itemHash2 and 127).toLong() shl targetShift) or (targetControlWord and (255L shl targetShift).inv())
                                val temp = slots[targetIndex]
                                slots[targetIndex] = slots[index]
                                slots[index] = temp
                                index--
                            }

                            controlBytes[controlBytes.size - 1] = controlBytes[0] and 0xFFFFFFFFFFFFFFL or Long.MIN_VALUE
                            index++
                        }
                        // Deleted slots are now empty, so the allowance is recomputed from the
                        // live size.
                        growthLeft = EmptyControlBytes.growthLeft(this.mask) - size
                    }

                    // The layout changed, so the free slot is searched again.
                    emptyIndex = probeEmpty(hash1)
                }

                size++
                growthLeft -= if (controlBytes[emptyIndex shr 3] shr ((emptyIndex and 7) shl 3) and 255L == 128L) 1 else 0

                controlBytes[emptyIndex shr 3] = controlBytes[emptyIndex shr 3] and (255L shl ((emptyIndex and 7) shl 3)).inv() or (tag.toLong() shl ((emptyIndex and 7) shl 3))
                controlBytes[(emptyIndex - 7 and this.mask) + (this.mask and 7) shr 3] = controlBytes[emptyIndex shr 3]
                return emptyIndex
            }
            offset += 8
            index = (index + offset) and mask
        }
    }

    /**
     * Returns the first byte on the probe path with high bit set and low bit clear, meaning empty
     * 128 or deleted 254; full bytes and the 255 sentinel fail. The table must hold at least one
     * such byte.
     */
    public fun probeEmpty(hash: Int): Int {
        var offset = 0
        var index: Int = hash and mask
        while (true) {
            val groupIndex = index shr 3
            val shift = (index and 7) shl 3
            val controlWord: Long = (controlBytes[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63) or (controlBytes[groupIndex] ushr shift)
            val found = controlWord and (controlWord.inv() shl 7) and -9187201950435737472L
            if (found != 0L) {
                val emptyIndex = (index + (found.countTrailingZeroBits() shr 3)) and mask
                return emptyIndex
            }
            offset += 8
            index = (index + offset) and mask
        }
    }

    public fun allocate(capacity: Int) {
        // Capacity 0 gives mask 0 and the shared empty arrays; otherwise mask is at least 7. For
        // mask 7 the control array has (7 + 15 and ~7) shr 3 = 2 Longs: seven slot bytes, the
        // sentinel at byte 7 and eight trailing bytes.
        mask = if (capacity > 0) Math.max(7, EmptyControlBytes.bucketCountFor(capacity)) else 0
        controlBytes = if (mask == 0) EmptyControlBytes.EMPTY else LongArray(mask + 15 and 7.inv() shr 3).also { it.fill(-9187201950435737472L) }
        controlBytes[mask shr 3] = controlBytes[mask shr 3] and (255L shl ((mask and 7) shl 3)).inv() or (255L shl ((mask and 7) shl 3))
        slots = (if (mask == 0) EMPTY_OBJECTS else arrayOfNulls<Any>(mask))
        // Subtracting size keeps the allowance right when allocate runs during growth with live
        // elements.
        growthLeft = EmptyControlBytes.growthLeft(mask) - size
    }

    /**
     * Same probe as remove, without reporting whether anything was found.
     */
    public fun discard(element: E) {
        var offset = 0
        val hash = (element?.hashCode() ?: 0) * -862048943
        val hash2 = hash xor (hash shl 16)
        val tag = hash2 and 127
        val mask = mask
        var probe = hash2 ushr 7
        var index = -1

        search@ while (true) {
            val groupStart = probe and mask
            val groupIndex = groupStart shr 3
            val shift = (groupStart and 7) shl 3
            val controlWord = (controlBytes[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63) or (controlBytes[groupIndex] ushr shift)
            val matches = (tag * 72340172838076673L) xor controlWord
            var found = matches.inv() and (matches - 72340172838076673L) and -9187201950435737472L

            while (found != 0L) {
                val slotIndex = ((found.countTrailingZeroBits() shr 3) + groupStart) and mask
                if (slots[slotIndex] == element) {
                    index = slotIndex
                    break@search
                }
                found = found and (found - 1L)
            }

            if (controlWord and (controlWord.inv() shl 6) and -9187201950435737472L != 0L) break
            offset += 8
            probe = groupStart + offset
        }

        if (index >= 0) {
            erase(index)
        }
    }

    /**
     * Walks the other set's control words directly and inserts each full slot's element; findSlot
     * absorbs duplicates.
     */
    public fun insertAll(elements: HashSetBase<E>) {
        val otherSlots = elements.slots
        val otherControlBytes = elements.controlBytes
        val lastGroup = otherControlBytes.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = otherControlBytes[group]
                // Skip groups without any full slot
                if (word.inv() shl 7 and word and -9187201950435737472L != -9187201950435737472L) {
                    // count is 8 before the last group and 7 on it, since group - lastGroup is
                    // then 0 and its inverse has the sign bit set; that group's eighth byte is the
                    // sentinel.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (j in 0..<count) {
                        if (0xFFL and word < 128L) {
                            @Suppress("UNCHECKED_CAST")
                            insert(otherSlots[(group shl 3) + j] as E)
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    public fun insert(element: E) {
        val index = findSlot(element)
        slots[index] = element
    }

    /**
     * Marks the slot deleted (254) rather than empty so probe paths passing through it keep going;
     * growthLeft is left unchanged.
     */
    public fun erase(index: Int) {
        size--
        controlBytes[index shr 3] = controlBytes[index shr 3] and (255L shl ((index and 7) shl 3)).inv() or (254L shl ((index and 7) shl 3))
        controlBytes[(index - 7 and mask) + (mask and 7) shr 3] = controlBytes[index shr 3]
        slots[index] = null
    }
}
