package talnolor

class LongEntryTable {
    /** Packed triples of longs: two int pairs followed by an identifier word. */
    lateinit var entries: LongArray

    /** Grown together with [entries]. */
    lateinit var values: LongArray

    /** Number of used slots in [entries]. */
    @JvmField
    var size = 0

    /**
     * Only the first triple whose low 26 identifier bits match is visited. Identifiers that differ
     * only above bit 25 are treated as equal.
     */
    fun visitMatch(identifier: Int, visitor: EntryVisitor) {
        val identifierValue = identifier and 0x3ffffff
        var entry = 0
        // Bounding by entries.size - 2 keeps entry + 2 inside the array even if size exceeds the
        // capacity.
        while (entry < entries.size - 2 && entry < size) {
            // Match the identifier that is in the third element of the triple. i.e. entry + 2
            if (((entries[entry + 2] shr 26).toInt() and 0x3ffffff) == identifierValue) {
                val startOutgoing = entries[entry]
                ++entry
                val counts = entries[entry]
                // Each word holds two ints. For example, 0x0000000500000007 gives 5 from the high
                // half and 7 from the low half.
                val outgoingIndex = (startOutgoing shr 32).toInt()
                val incomingIndex = startOutgoing.toInt()
                val outgoingCount = (counts shr 32).toInt()
                val incomingCount = counts.toInt()
                visitor.invoke(outgoingIndex, incomingIndex, outgoingCount, incomingCount)
                return
            }
            entry += 3
        }
    }

    companion object {
        /**
         * Appends a triple to [table] and links the closest earlier triple with the same
         * identifier to it.
         */
        @JvmStatic
        fun addEntry(
            table: LongEntryTable,
            oldCompareIndex: Int,
            newCompareIndex: Int,
            outgoingIndex: Int,
            incomingIndex: Int,
            lastGroupKeyVisit: Int,
            lastAnchorVisit: Int
        ) {
            val entries = table.entries
            val size = table.size
            // Size grows before the capacity check, so the check already counts the new triple.
            table.size = size + 3

            // Check if we need to resize
            if (entries.size <= table.size) {
                // Growth happens even when size equals capacity. For example, capacity 6 with size
                // 3 to 6 grows to 12, so one slot is always spare. values is kept the same length.
                val newSize = maxOf(entries.size * 2, table.size)
                table.entries = entries.copyOf(newSize)
                table.values = table.values.copyOf(newSize)
            }

            val localEntries = table.entries

            // The low int is masked so that a negative value does not spread sign bits into the
            // high half.
            localEntries[size] = (newCompareIndex.toLong() shl 32) or (outgoingIndex.toLong() and 0xffffffffL)
            localEntries[size + 1] = (incomingIndex.toLong() shl 32) or (lastGroupKeyVisit.toLong() and 0xffffffffL)

            // Identifier word: flag bit 61, identifier in bits 26..51, oldCompareIndex in bits 0..25
            val identifier = lastAnchorVisit and 0x3ffffff
            localEntries[size + 2] =
                (1L shl 61) or (identifier.toLong() shl 26) or (oldCompareIndex and 0x3ffffff).toLong()

            // A negative lastAnchorVisit appends the triple without linking it.
            if (lastAnchorVisit >= 0) {
                // The scan runs backwards in steps of 3, so only the nearest earlier match gets
                // linked.
                var previous = size - 3
                while (previous >= 0) {
                    val identifierIndex = previous + 2
                    val previousIdentifier = localEntries[identifierIndex]
                    if (((previousIdentifier shr 26).toInt() and 0x3ffffff) == identifier) {
                        // Store the distance to the new triple in bits 52..60
                        localEntries[identifierIndex] = (previousIdentifier and (0x1ffL shl 52).inv()) or
                                (((size - previous) and 0x1ff).toLong() shl 52)
                        return
                    }
                    previous -= 3
                }
            }
        }
    }
}
