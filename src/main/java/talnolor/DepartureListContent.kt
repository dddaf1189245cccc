/*
 * Supplies the body of a content slot. It reads the current Entry from the view model's UI state,
 * keeps only the sub-entries whose type is EntryType.Regular, in their original order, and passes
 * that list together with the view model to FilteredListContent, which BodyLevel1 renders. When no
 * entry is available the list is empty.
 */
package talnolor

import de.talnolor.model.Entry
import de.talnolor.model.EntryType

class DepartureListContent(
    @JvmField val state: DepartureListViewModel,
) : Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(p1: ContentScope, p2: Composer, p3: Int) {
        var changed = p3
        if ((changed and 6) == 0) {
            changed = changed or if (p2.changed(p1)) 4 else 2
        }
        // Recomposition is skipped only when the composer allows skipping and the change bits
        // recorded above show the scope unchanged.
        if ((changed and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val state = this.state
            val value: Entry? = collectAsState(state.uiState.value.items, null, p2, 48).value
            val list: List<Any?>
            if (value != null) {
                val subEntries = value.subEntries
                val filtered = ArrayList<Any?>()
                list = filtered
                val size = subEntries.size
                var i = 0
                while (i < size) {
                    val element = subEntries[i]
                    i++
                    if (element.type is EntryType.Regular) {
                        filtered.add(element)
                    }
                }
            } else {
                list = emptyList()
            }
            BodyLevel1(
                p1,
                0L,
                ComposableLambdas.compose(-1463963219, FilteredListContent(state, list), p2),
                p2,
                (changed and 0xe) or 0x180,
            )
        }
    }
}
