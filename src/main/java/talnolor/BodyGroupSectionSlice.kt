/*
 * Renders one station-table entry as a section body through StationTableSlices.EntrySlice, telling
 * it whether the entry is the final one of the list, and skips this work when the section scope
 * has not changed since the last composition.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.model.Journey

internal class BodyGroupSectionSlice(
    private val slice: Slice.Entry,
    private val entries: List<StationTableEntryWrapper>,
    private val onDelegateClick: (AbstractDelegate) -> Unit,
    private val onJourneyClick: (Journey) -> Unit
) : Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller passed no change state for scope in these bits, the composer decides: 4
        // marks scope as changed, 2 as unchanged.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip when nothing relevant changed since the last composition.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = slice.entry
            // The last-entry flag compares by equality, so any entry equal to the list's last
            // element counts as last; only scope's change bits are forwarded.
            StationTableSlices.EntrySlice(
                scope,
                item,
                item == ListEndAccessor.last(entries),
                onDelegateClick,
                onJourneyClick,
                composer,
                flags and 0xe
            )
        }
    }
}
