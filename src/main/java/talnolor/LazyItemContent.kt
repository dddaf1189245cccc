/*
 * Composes the item for one slot of a lazy layout, finding it by key rather than trusting the
 * stored index. A stale index is replaced with the key's new location when found. When the key is
 * gone (findLocationByKey returns -1), nothing is composed and the old index is kept. An effect
 * keyed on the item key carries a dispose action that releases the slot.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember

class LazyItemContent(
    private val owner: LazyAnimateScrollScope,
    private val slot: LazyAnimateScrollScope.Slot
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val content = owner.itemContentProvider()

        // slot indices are not stable, so we try to update it based on the key
        var index = slot.index
        val itemKey = slot.itemKey
        // Example: slot.index 5 with itemCount 5 is out of range, so the key is searched. An
        // in-range index whose key differs is also searched.
        if (index >= content.itemCount || content.getKey(index) != itemKey) {
            index = content.findLocationByKey(itemKey)
            if (index != -1) {
                slot.index = index
            }
        }

        if (index != -1) {
            SlotContent(
                itemsProvider = content,
                itemContentFactory = owner.itemContentFactory,
                index = index,
                key = itemKey,
            )
        }

        // Remembered per slot so the same lambda is reused across recompositions; its only action
        // is slot.release() on dispose.
        val entry: DisposableEffectScope.() -> DisposableEffectResult = remember(slot) {
            { onDispose { slot.release() } }
        }
        ComposeEffect(
            itemKey,
            entry,
        )
    }
}
