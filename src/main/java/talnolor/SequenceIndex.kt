/*
 * Maps each item key to its position, start offset and size in the sequence. The constructor fills
 * indexMap once, and adjustOffsets then edits those entries in place. Offsets are running sums of
 * the item sizes in list order. The offset fields and the tree are not touched by the code here.
 */
package talnolor

class SequenceIndex(
    val startIndex: Int,
    val items: ArrayList<OffsetItem>
) {
    var totalOffset = 0
    val offsetItems = ArrayList<Any>()
    val indexMap: MutableIntKeyMap<SequenceEntry>
    val offsetTree = kotlin.lazy(OffsetTree(0, this))

    init {
        // A negative start index is reported but does not stop construction.
        if (startIndex < 0) {
            ArgumentErrors.report("Invalid start index")
        }
        val builder = MutableIntKeyMap<SequenceEntry>()
        val count = items.size
        var offset = 0
        for (index in 0 until count) {
            val item = items[index]
            val size = item.size
            // Example: sizes 3, 2 and 4 give entries (0,0,3), (1,3,2) and (2,5,4). A repeated key
            // keeps only its last item's entry, although the offset still advances.
            builder.put(item.key, SequenceEntry(index, offset, size))
            offset += size
        }
        indexMap = builder
    }

    /**
     * Returns false only when the key is unknown. It sets the entry's offset to newOffset. A
     * nonzero change is then added to the index of every other entry whose index is at or after
     * this one, unless the result would be negative. For example, an offset moving from 3 to 5
     * raises later indices by 2.
     */
    fun adjustOffsets(key: Int, newOffset: Int): Boolean {
        val map = indexMap
        val entry = map.get(key) ?: return false
        val index = entry.index
        val delta = newOffset - entry.offset
        entry.offset = newOffset
        if (delta != 0) {
            val values = map.values
            val groups = map.groups
            val lastGroup = groups.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = groups[group]
                    // Walks the open-addressing metadata: a byte below 0x80 marks an occupied slot
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Earlier groups scan 8 slots. The last group gives 8 minus 1, so it scans
                        // 7 slots and then returns.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and word) < 128L) {
                                val other = values[(group shl 3) + slot] as SequenceEntry
                                if (other.index >= index && other != entry) {
                                    val shifted = other.index + delta
                                    if (shifted >= 0) {
                                        other.index = shifted
                                    }
                                }
                            }
                            word = word shr 8
                        }
                        if (slotCount != 8) {
                            return true
                        }
                    }
                    if (group == lastGroup) {
                        return true
                    }
                    group++
                }
            }
        }
        return true
    }

}
