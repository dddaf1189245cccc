/*
 * Maps Int keys to Int values with open addressing: a LongArray packs one control byte per slot,
 * eight per long, beside parallel keys and values arrays. insertEntry splits a key's hash into a
 * probe start and a 7-bit tag, scans eight control bytes at a time for the tag, and otherwise
 * takes a slot from findEmptySlot. A control byte of 128 marks an empty slot, 254 a deleted one,
 * and a value below 128 a full slot's tag. When growthLeft hits zero the table is cleaned in place
 * or reallocated larger before the insert goes on.
 */
package talnolor

class OpenAddressSet() : HashSetBase() {
    /**
     * Empty slots still fillable before a rehash; only filling an empty, not a deleted, slot
     * lowers it.
     */
    @JvmField
    var growthLeft: Int = 0

    init {
        allocate(EmptyControlBytes.sizeFor(0x6))
    }

    /**
     * Empties the table but keeps its capacity; keys and values keep stale data that no control
     * byte marks as full anymore.
     */
    fun resetControl() {
        size = 0
        val controlBytes = control
        if (controlBytes !== EmptyControlBytes.EMPTY) {
            controlBytes.fill(-9187201950435737472L)
            val current = control
            val capacity = mask
            val index = capacity shr 0x3
            // The byte after the last slot becomes 255 as a marker; for mask 7 that is byte 7 of
            // long 0.
            val sentinel = 255L shl ((capacity and 0x7) shl 0x3)
            current[index] = (current[index] and sentinel.inv()) or sentinel
        }
        growthLeft = EmptyControlBytes.growthLeftFor(mask) - size
    }

    fun findEmptySlot(key: Int): Int {
        val mask = this.mask
        var position = key and mask
        var step = 0

        while (true) {
            val controlBytes = control
            val index = position shr 0x3
            val shift = (position and 0x7) shl 0x3
            // Eight control bytes starting at the probe position
            val group = (controlBytes[index] ushr shift) or ((controlBytes[index + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))
            val empty = group and (group.inv() shl 7) and -9187201950435737472L
            if (empty != 0L) {
                // Trailing zeros shr 3 gives the byte within the group: 23 gives byte 2, so the
                // slot is position plus 2, wrapped by mask.
                return (position + (empty.countTrailingZeroBits() shr 0x3)) and mask
            }
            step += 0x8
            position = (position + step) and mask
        }
    }

    fun allocate(sizeRequest: Int) {
        // Any positive request gets at least 7 slots; zero or less gives capacity 0 with the
        // shared EMPTY array. The capacity doubles as the mask that wraps indices.
        val capacity = if (sizeRequest > 0) Math.max(0x7, EmptyControlBytes.tableSizeFor(sizeRequest)) else 0
        mask = capacity
        val controlBytes: LongArray
        if (capacity == 0) {
            controlBytes = EmptyControlBytes.EMPTY
        } else {
            // Control longs cover the capacity plus one extra group, rounded to whole longs:
            // capacity 7 gives ((7 + 15) and 7.inv()) shr 3 = 2.
            controlBytes = LongArray(((capacity + 0xF) and 0x7.inv()) shr 0x3)
            controlBytes.fill(-9187201950435737472L)
        }
        control = controlBytes
        val index = capacity shr 0x3
        val sentinel = 255L shl ((capacity and 0x7) shl 0x3)
        controlBytes[index] = (controlBytes[index] and sentinel.inv()) or sentinel
        // size is kept, so the entries rehashGrow reinserts are already counted.
        growthLeft = EmptyControlBytes.growthLeftFor(mask) - size
        keys = IntArray(capacity)
        values = IntArray(capacity)
    }

    fun insertEntry(key: Int, value: Int) {
        val hashed = key.hashCode() * -862048943
        val hash = hashed xor (hashed shl 0x10)
        // High hash bits set the probe start; the low 7 bits are the tag, always below 128.
        val probeStart = hash ushr 0x7
        val tag = (hash and 0x7F).toLong()
        val mask = this.mask
        var probeOffset = probeStart and mask
        var step = 0

        while (true) {
            val controlBytes = control
            val index = probeOffset shr 0x3
            val shift = (probeOffset and 0x7) shl 0x3
            val group = ((controlBytes[index + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (controlBytes[index] ushr shift)
            val compared = group xor (tag * 72340172838076673L)
            // Each set bit marks a byte to check; that slot's key is compared, then the lowest bit
            // is cleared.
            var matchedBytes = (compared - 72340172838076673L) and compared.inv() and -9187201950435737472L

            while (matchedBytes != 0L) {
                val slot = ((matchedBytes.countTrailingZeroBits() shr 0x3) + probeOffset) and mask
                if (keys[slot] == key) {
                    keys[slot] = key
                    values[slot] = value
                    return
                }
                matchedBytes = matchedBytes and (matchedBytes - 1L)
            }
            // A nonzero test means the key is absent; otherwise probing jumps to a farther group,
            // the step growing by 8 each round.
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                break
            }
            step += 0x8
            probeOffset = (probeOffset + step) and mask
        }

        var slot = findEmptySlot(probeStart)

        // No room left and the slot is not a deleted one: clean up or grow first
        if (growthLeft == 0 && ((control[slot shr 0x3] shr ((slot and 0x7) shl 0x3)) and 0xffL) != 254L) {
            val capacity = this.mask
            // Cleans in place when capacity exceeds 8 and size is at most 25/32 of it: capacity 15
            // with size 11 gives 352 ≤ 375, while size 12 gives 384 and grows.
            if (capacity > 8 && java.lang.Long.compareUnsigned(size * 32L, capacity * 25L) <= 0) rehashInPlace() else rehashGrow()

            slot = findEmptySlot(probeStart)
        }

        size++
        val growth = growthLeft
        val controlBytes = control
        val groupIndex = slot shr 0x3
        val groupBits = controlBytes[groupIndex]
        val shift = (slot and 0x7) shl 0x3
        // Reusing a deleted slot (254) leaves growthLeft unchanged.
        growthLeft = growth - if (((groupBits shr shift) and 0xffL) == 128L) 1 else 0
        val capacity = this.mask
        val written = (groupBits and (255L shl shift).inv()) or (tag shl shift)
        controlBytes[groupIndex] = written
        // The long is also written at this index, which for a first-group slot is the copy past
        // the end: capacity 7, slot 2 gives ((−5 and 7) + 7) shr 3 = 1.
        controlBytes[(((slot - 0x7) and capacity) + (capacity and 0x7)) shr 0x3] = written

        keys[slot] = key
        values[slot] = value
    }

    /**
     * Clears deleted slots without reallocating: after the first loop rewrites the control bytes,
     * each byte equal to 254 is an entry still to place, which stays, moves to an empty slot or
     * swaps with another such entry.
     */
    private fun rehashInPlace() {
        val controlBytes = control
        val capacity = mask
        val keys = this.keys
        val values = this.values
        val groupCount = (capacity + 0x7) shr 0x3
        for (groupIndex in 0 until groupCount) {
            val full = controlBytes[groupIndex] and -9187201950435737472L
            controlBytes[groupIndex] = -72340172838076674L and (full.inv() + (full ushr 7))
        }
        val lastIndex = controlBytes.lastIndex
        val beforeLast = lastIndex - 1
        controlBytes[beforeLast] = (controlBytes[beforeLast] and 0xffffffffffffffL) or -72057594037927936L
        controlBytes[lastIndex] = controlBytes[0]

        var cursor = 0
        while (cursor != capacity) {
            val groupIndex = cursor shr 0x3
            val groupBits = controlBytes[groupIndex]
            val shift = (cursor and 0x7) shl 0x3
            val slotByte = (groupBits shr shift) and 0xffL
            if (slotByte == 128L || slotByte != 254L) {
                cursor++
                continue
            }

            val hashed = keys[cursor].hashCode() * -862048943
            val hash = hashed xor (hashed shl 0x10)
            val probeStart = hash ushr 0x7
            val target = findEmptySlot(probeStart)
            val home = probeStart and capacity
            // The entry stays put if its current and target slots lie in the same group of 8 from
            // home: home 3, cursor 5, target 4 give (4−3)/8 and (5−3)/8, both 0.
            if ((((target - home) and capacity) / 8) == (((cursor - home) and capacity) / 8)) {
                controlBytes[groupIndex] = ((255L shl shift).inv() and controlBytes[groupIndex]) or ((hash and 0x7F).toLong() shl shift)
                controlBytes[controlBytes.size - 1] = (controlBytes[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            } else {
                val targetGroup = target shr 0x3
                val targetBits = controlBytes[targetGroup]
                val targetShift = (target and 0x7) shl 0x3
                // Target empty: the entry moves there and its old slot is marked empty.
                if (((targetBits shr targetShift) and 0xffL) == 128L) {
                    controlBytes[targetGroup] = (targetBits and (255L shl targetShift).inv()) or ((hash and 0x7F).toLong() shl targetShift)
                    controlBytes[groupIndex] = (controlBytes[groupIndex] and (255L shl shift).inv()) or (128L shl shift)
                    keys[target] = keys[cursor]
                    keys[cursor] = 0
                    values[target] = values[cursor]
                    values[cursor] = 0
                } else {
                    controlBytes[targetGroup] = ((hash and 0x7F).toLong() shl targetShift) or (targetBits and (255L shl targetShift).inv())
                    val swappedKey = keys[target]
                    keys[target] = keys[cursor]
                    keys[cursor] = swappedKey
                    val swappedValue = values[target]
                    values[target] = values[cursor]
                    values[cursor] = swappedValue
                    // Revisit this slot, it now holds the swapped entry
                    cursor--
                }
                controlBytes[controlBytes.size - 1] = (controlBytes[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            }
            cursor++
        }
        growthLeft = EmptyControlBytes.growthLeftFor(mask) - size
    }

    /**
     * Allocates the next capacity and reinserts each old full slot (byte below 128), recomputing
     * its hash; allocate runs first because findEmptySlot reads the new mask and control.
     */
    private fun rehashGrow() {
        val nextCapacity: Int = EmptyControlBytes.nextCapacity(mask)
        val oldControl = control
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = mask
        allocate(nextCapacity)
        val newControl = control
        val newKeys = keys
        val newValues = values
        val capacity = mask

        for (cursor in 0 until oldCapacity) {
            if (((oldControl[cursor shr 0x3] shr ((cursor and 0x7) shl 0x3)) and 0xffL) < 128L) {
                val key = oldKeys[cursor]
                val hashed = key.hashCode() * -862048943
                val hash = hashed xor (hashed shl 0x10)
                val slot = findEmptySlot(hash ushr 0x7)
                val index = slot shr 0x3
                val shift = (slot and 0x7) shl 0x3
                val written = (newControl[index] and (255L shl shift).inv()) or ((hash and 0x7F).toLong() shl shift)
                newControl[index] = written
                newControl[(((slot - 0x7) and capacity) + (capacity and 0x7)) shr 0x3] = written
                newKeys[slot] = key
                newValues[slot] = oldValues[cursor]
            }
        }
    }
}
