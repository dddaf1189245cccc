/*
 * Iterates the contents of one group read from a slot table, failing when the table's version no
 * longer matches the one captured for this iterable. If the table has source information and an
 * anchor exists for the group, iteration uses that recorded information. Otherwise it walks the
 * group's entries straight from the groups array.
 */
package talnolor

import androidx.compose.runtime.GroupIterator
import androidx.compose.runtime.SourceInformationGroupIterator
import androidx.compose.runtime.tooling.CompositionGroup

class SlotGroupIterable(
    val table: SlotTableReader,
    val group: Int,
    val version: Int
) : CompositionGroup, Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        if (table.version != version)
            throwConcurrentModificationException()

        // Look up source information recorded for the anchor of this group.
        val sourceInformationMap = table.sourceInformationMap
        val groupInfo = if (sourceInformationMap != null) {
            if (table.writer)
                runtimeError("use active SlotWriter to crate an anchor for location instead")
            val anchor = if (group >= 0) {
                val groupsSize = table.groupsSize
                if (group < groupsSize) {
                    val anchors = table.anchors
                    // A negative index from search means no anchor exists for this group.
                    val index = search(anchors, group, groupsSize)
                    if (index >= 0) anchors[index] else null
                } else null
            } else null
            if (anchor != null) sourceInformationMap[anchor] else null
        } else null
        // The fallback range starts at group + 1 and ends at group plus the fourth of the group's
        // five ints; for example, group 2 with value 4 covers 3 up to 6.
        return when {
            groupInfo != null -> SourceInformationGroupIterator(table, group, groupInfo, GroupPath())
            else ->
                GroupIterator(table, group + 1, table.groups[group * 5 + 3] + group)
        }
    }
}
