package talnolor

class RangeIterator(private val table: SlotTableReader, start: Int, private val end: Int) :
    Iterator<SlotGroupIterable> {
    private var index: Int

    /**
     * Version of [table] when the iteration began; a change means the table was modified
     * concurrently.
     */
    private val version: Int

    init {
        index = start
        version = this.table.version
        // Iteration cannot begin while the table has an open writer.
        if (table.hasWriter) throwConcurrentModificationException()
    }

    override fun hasNext(): Boolean {
        return index < end
    }

    override fun next(): SlotGroupIterable {
        if (table.version != version) throwConcurrentModificationException()
        val start = index
        // Advances by the size of the group at start, so each call yields one group rather than
        // one slot.
        index += groupSizeAt(start, table.groups)
        return SlotGroupIterable(table, start, version)
    }
}
