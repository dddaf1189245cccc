package talnolor

import androidx.compose.runtime.Composable

/**
 * Collects composable slot content and renders all of it in the order it was added.
 */
class ContentSlotHolder {
    val contentSlots = SnapshotList<@Composable SlotScope.() -> Unit>()

    /**
     * Entries run in insertion order; the list is a snapshot list, so adding triggers
     * recomposition of readers.
     */
    fun addContent(entry: ContentEntry, action: () -> Unit) {
        contentSlots.add(
            SlotContent(
                entry,
                action,
            ),
        )
    }

    @Composable
    fun renderContents(scope: SlotScope) {
        // Indexed loop over the current snapshot; every slot receives the same scope.
        for (i in contentSlots.indices) {
            contentSlots[i].invoke(scope)
        }
    }
}
