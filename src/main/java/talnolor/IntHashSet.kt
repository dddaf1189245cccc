/*
 * Keeps a set of distinct ints as one key per slot plus one control byte per slot, packed eight to
 * a long, with a cloned group after the sentinel so eight bytes can be read from any offset. add,
 * remove and findInsertSlot share one probe: upper hash bits choose the start slot, the low seven
 * are compared against a whole batch at once, and the jump between batches grows by eight each
 * round. add spends growthLeft; at zero it either rehashes in place or calls grow. remove only
 * marks slots as removed, so probes keep passing them.
 */
package talnolor

import kotlin.math.max

/**
 * Open-addressing set of ints. Every slot has a control byte: 0x80 marks an empty slot,
 * 0xFE a removed one, 0xFF the sentinel after the last slot, and any other value holds
 * the low 7 bits of the element's hash. Control bytes are probed eight at a time as one long.
 */
internal class IntHashSet(
  capacity: Int = 6,
) : IntHashSetBase() {
  /**
   * Empty slots that can still be filled before add must rehash or grow; reusing a removed slot
   * does not spend it.
   */
  var growthLeft = 0

  init {
    if (capacity < 0) {
      ExceptionHelper.raise("Capacity must be a positive value.")
    }
    allocate(EmptyControlBytes.capacityFor(capacity))
  }

  fun add(element: Int): Boolean {
    val prevItemCount = itemCount

    // The upper 25 bits of the mixed hash pick the start slot; the low 7 bits become the control
    // byte, which stays below 0x80 and so never equals a marker.
    val hash0 = element.hashCode() * -862048943
    val hash = hash0 xor (hash0 shl 16)
    val h1 = hash ushr 7
    val h2 = hash and 0x7f
    var offset = h1 and capacityMask
    var batchNum = 0
    var index = -1

    probe@ while (true) {
      val controlBytes = controlBytes
      val poffset = offset shr 3
      // poff is the bit shift of offset within its word; for an aligned offset the mask below
      // zeroes the upper word, because a 64-bit shift on the JVM shifts by zero.
      val poff = (offset and 7) shl 3
      // Eight control bytes starting at offset; the upper word is only mixed in for an unaligned offset.
      val batch_l = ((controlBytes[poffset + 1] shl (64 - poff)) and (-poff.toLong() shr 63)) or
        (controlBytes[poffset] ushr poff)
      var match_l = batch_l xor (h2.toLong() * 0x0101_0101_0101_0101L)
      // Bytes equal to h2 become zero after the xor, and this subtraction sets the top bit of each
      // zero byte; stray hits are filtered out by the key comparison.
      match_l = (match_l - 0x0101_0101_0101_0101L) and match_l.inv() and 0x8080_8080_8080_8080uL.toLong()
      while (match_l != 0L) {
        // Trailing zeros divided by eight give the byte within the batch, e.g. a hit in byte 3 at
        // offset 13 with mask 15 gives slot 0.
        index = ((match_l.countTrailingZeroBits() shr 3) + offset) and capacityMask
        if (element == keys[index]) {
          break@probe
        }
        match_l = match_l and (match_l - 1)
      }
      // An empty slot in this batch ends the probe sequence.
      if ((batch_l and (batch_l.inv() shl 6) and 0x8080_8080_8080_8080uL.toLong()) != 0L) {
        index = findInsertSlot(h1)
        // Only a fresh empty slot needs growth budget, so a removed slot (0xFE) is filled without
        // rehashing.
        if (growthLeft == 0 && ((controlBytes[index shr 3] shr ((index and 7) shl 3)) and 0xFFL) != 0xFEL) {
          val capacity = capacityMask
          // Rehash in place while live keys fill at most 25/32 of the slots, e.g. mask 15 allows
          // up to 11 keys; otherwise grow.
          if (capacity > 8 && java.lang.Long.compareUnsigned(itemCount * 32L, capacity * 25L) <= 0) {
            // Enough removed slots: rehash in place instead of growing.
            val controlBytes = this.controlBytes
            val keys = keys
            val groups = (capacity + 7) shr 3
            for (g in 0 until groups) {
              // Every live byte becomes 0xFE and every empty, removed or sentinel byte becomes
              // 0x80, so 0xFE now marks keys still to be placed.
              val mask = controlBytes[g] and 0x8080_8080_8080_8080uL.toLong()
              controlBytes[g] = 0xFEFE_FEFE_FEFE_FEFEuL.toLong() and (mask.inv() + (mask ushr 7))
            }
            val lastIndex = ArrayUtils.endIndex(controlBytes)
            val prevIndex = lastIndex - 1
            controlBytes[prevIndex] =
              (controlBytes[prevIndex] and 0x00FF_FFFF_FFFF_FFFFL) or 0xFF00_0000_0000_0000uL.toLong()
            // The last word repeats word 0, so batch reads that wrap past the end see the same
            // bytes.
            controlBytes[lastIndex] = controlBytes[0]
            var i = 0
            while (i != capacity) {
              val p = i shr 3
              val m = (i and 7) shl 3
              val c = (controlBytes[p] shr m) and 0xFFL
              if (c == 0x80L || c != 0xFEL) {
                i += 1
                continue
              }
              val keyHash0 = keys[i].hashCode() * -862048943
              val keyHash = keyHash0 xor (keyHash0 shl 16)
              val h = keyHash ushr 7
              val newIndex = findInsertSlot(h)
              val firstBucket = h and capacity
              // If the best slot lies in the same probe group as the current one, counted from the
              // key's first bucket, the key stays and only its control byte is rewritten.
              if (((newIndex - firstBucket) and capacity) / 8 == ((i - firstBucket) and capacity) / 8) {
                controlBytes[p] = ((0xFFL shl m).inv() and controlBytes[p]) or ((keyHash and 0x7f).toLong() shl m)
                controlBytes[controlBytes.size - 1] =
                  (controlBytes[0] and 0x00FF_FFFF_FFFF_FFFFL) or Long.MIN_VALUE
                i += 1
              } else {
                val pSlot = newIndex shr 3
                val prevSlot = controlBytes[pSlot]
                val m2 = (newIndex and 7) shl 3
                if (((prevSlot shr m2) and 0xFFL) == 0x80L) {
                  controlBytes[pSlot] =
                    (prevSlot and (0xFFL shl m2).inv()) or ((keyHash and 0x7f).toLong() shl m2)
                  controlBytes[p] = (controlBytes[p] and (0xFFL shl m).inv()) or (0x80L shl m)
                  keys[newIndex] = keys[i]
                  keys[i] = 0
                } else {
                  // The target holds another unplaced key: swap them and revisit i so the
                  // swapped-in key is placed next.
                  controlBytes[pSlot] =
                    ((keyHash and 0x7f).toLong() shl m2) or (prevSlot and (0xFFL shl m2).inv())
                  val oldElement = keys[newIndex]
                  keys[newIndex] = keys[i]
                  keys[i] = oldElement
                  i -= 1
                }
                controlBytes[controlBytes.size - 1] =
                  (controlBytes[0] and 0x00FF_FFFF_FFFF_FFFFL) or Long.MIN_VALUE
                i += 1
              }
            }
            // Removed markers are gone, so the budget is recomputed from the load limit.
            growthLeft = EmptyControlBytes.maxLoad(capacityMask) - itemCount
          } else {
            grow(EmptyControlBytes.nextCapacity(capacityMask))
          }
          index = findInsertSlot(h1)
        }
        itemCount += 1
        val insertBytes = this.controlBytes
        val pos1 = index shr 3
        val slotWord = insertBytes[pos1]
        val m = (index and 7) shl 3
        growthLeft -= if (((slotWord shr m) and 0xFFL) == 0x80L) {
          1
        } else {
          0
        }
        val mask = capacityMask
        val updated = (slotWord and (0xFFL shl m).inv()) or (h2.toLong() shl m)
        insertBytes[pos1] = updated
        // Mirror the byte into the cloned group past the end of the table.
        insertBytes[(((index - 7) and mask) + (mask and 7)) shr 3] = updated
        break
      }
      batchNum += 8
      // Offsets advance by 8, then 16, then 24, wrapped by the mask.
      offset = (offset + batchNum) and capacityMask
    }
    keys[index] = element
    // True only when the element was new; a found key is rewritten with the same value.
    return itemCount != prevItemCount
  }

  /**
   * Returns the first empty or removed slot on the probe path; the test keeps bytes with the top
   * bit set and the low bit clear, which excludes the 0xFF sentinel.
   */
  fun findInsertSlot(hash: Int): Int {
    var offset = hash and capacityMask
    var batchNum = 0

    while (true) {
      val controlBytes = controlBytes
      val poffset = offset shr 3
      val poff = (offset and 7) shl 3
      val batch_l = ((controlBytes[poffset + 1] shl (64 - poff)) and (-poff.toLong() shr 63)) or
        (controlBytes[poffset] ushr poff)
      val mask = batch_l and (batch_l.inv() shl 7) and 0x8080_8080_8080_8080uL.toLong()
      if (mask != 0L) {
        return (offset + (mask.countTrailingZeroBits() shr 3)) and capacityMask
      }
      batchNum += 8
      offset = (offset + batchNum) and capacityMask
    }
  }

  fun allocate(capacity: Int) {
    capacityMask = if (capacity > 0) max(7, EmptyControlBytes.capacityBits(capacity)) else 0
    // The word count rounds mask + 15 down to whole words, e.g. mask 7 needs 2 words and mask 15
    // needs 3, leaving room for the sentinel and the cloned group.
    controlBytes = if (capacityMask == 0) EmptyControlBytes.emptyBytes else
      LongArray(capacityMask + 15 and 7.inv() shr 3).also {
        ArrayFillUtils.fill(it, 0x8080_8080_8080_8080uL.toLong())
      }
    controlBytes[capacityMask shr 3] =
      controlBytes[capacityMask shr 3] and (0xFFL shl (capacityMask and 7 shl 3)).inv() or (0xFFL shl (capacityMask and 7 shl 3))
    growthLeft = EmptyControlBytes.maxLoad(capacityMask) - itemCount
    keys = IntArray(capacityMask)
  }

  /**
   * allocate already subtracts the unchanged itemCount from growthLeft; only bytes below 0x80, the
   * live keys, are reinserted, and removed markers are dropped.
   */
  private fun grow(newCapacity: Int) {
    val oldControlBytes = controlBytes
    val oldKeys = keys
    val oldCapacity = capacityMask
    allocate(newCapacity)

    val controlBytes = controlBytes
    val keys = keys
    val capacityMask = capacityMask
    for (i in 0 until oldCapacity) {
      val poffset = i shr 3
      val poff = (i and 7) shl 3
      if (((oldControlBytes[poffset] shr poff) and 0xFFL) < 0x80L) {
        val element = oldKeys[i]
        val hash0 = element.hashCode() * -862048943
        val hash = hash0 xor (hash0 shl 16)
        val newIndex = findInsertSlot(hash ushr 7)
        val pos1 = newIndex shr 3
        val m1 = (newIndex and 7) shl 3
        val p1 = (controlBytes[pos1] and (0xFFL shl m1).inv()) or ((hash and 0x7f).toLong() shl m1)
        controlBytes[pos1] = p1
        val pos2 = (((newIndex - 7) and capacityMask) + (capacityMask and 7)) shr 3
        controlBytes[pos2] = p1
        keys[newIndex] = element
      }
    }
  }

  /**
   * Uses the same probe as add and stops at the first batch holding an empty slot; index stays -1
   * when the element is absent.
   */
  fun remove(element: Int): Boolean {
    val hash0 = element.hashCode() * -862048943
    val hash = hash0 xor (hash0 shl 16)
    val h2 = hash and 0x7f
    var offset = (hash ushr 7) and capacityMask
    var batchNum = 0
    var index = -1

    probe@ while (true) {
      val controlBytes = controlBytes
      val poffset = offset shr 3
      val poff = (offset and 7) shl 3
      val batch_l = ((controlBytes[poffset + 1] shl (64 - poff)) and (-poff.toLong() shr 63)) or
        (controlBytes[poffset] ushr poff)
      var match_l = (h2.toLong() * 0x0101_0101_0101_0101L) xor batch_l
      match_l = match_l.inv() and (match_l - 0x0101_0101_0101_0101L) and 0x8080_8080_8080_8080uL.toLong()
      while (match_l != 0L) {
        val candidate = ((match_l.countTrailingZeroBits() shr 3) + offset) and capacityMask
        if (keys[candidate] == element) {
          index = candidate
          break@probe
        }
        match_l = match_l and (match_l - 1)
      }
      if ((batch_l and (batch_l.inv() shl 6) and 0x8080_8080_8080_8080uL.toLong()) != 0L) {
        break
      }
      batchNum += 8
      offset = (offset + batchNum) and capacityMask
    }
    val removed = index >= 0
    if (removed) {
      removeElementAt(index)
    }
    return removed
  }

  /**
   * The slot becomes a removed marker rather than empty, so later probes continue past it;
   * growthLeft is not given back.
   */
  fun removeElementAt(index: Int) {
    itemCount -= 1
    val controlBytes = controlBytes
    val capacityMask = capacityMask
    val pos1 = index shr 3
    val m = (index and 7) shl 3
    val updated = (controlBytes[pos1] and (0xFFL shl m).inv()) or (0xFEL shl m)
    controlBytes[pos1] = updated
    controlBytes[(((index - 7) and capacityMask) + (capacityMask and 7)) shr 3] = updated
  }
}
