/*
 * Walks group.groups in order, turning each GroupKeyHolder into a SlotGroupView and each nested
 * GroupInfo into a FilteredIterable. A null groups list yields nothing at all.
 */
package talnolor

import androidx.compose.runtime.SlotTable

class SlotTableIterator(
        val slots: SlotTableReader,
        val index: Int,
        val group: GroupInfo,
        val table: SlotTable,
) : Iterator<Any?> {

    /**
     * Captured once, so every view produced carries the reader's version as it stood when the
     * iterator was built.
     */
    val version = slots.version
    var current = 0

    override fun hasNext(): Boolean {
        val groups = group.groups
        return groups != null && current < groups.size
    }

    override fun next(): Any? =
            when (val item = group.groups?.get(current++)) {
                is GroupKeyHolder -> {
                    SlotGroupView(slots, item.location, version)
                }
                is GroupInfo -> {
                    FilteredIterable(slots, index, item, PlaceholderBase())
                }
                else -> {
                    // Any other entry, including null, is logged and then fails; current has
                    // already advanced past it.
                    Logger3.d("Unexpected group information structure")
                    throw AppRuntimeException2()
                }
            }
}
