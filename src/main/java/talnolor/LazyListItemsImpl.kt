/*
 * Adapts an interval-based item provider to the LazyListHost contract. The count, content types
 * and item content come from itemProvider's intervals, while keys and indices go through
 * keyIndexMap. Equality depends only on itemProvider.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class LazyListItemsImpl(
    private val state: ListState,
    private val itemProvider: ItemIntervalContent,
    private val lazyListState: androidx.compose.foundation.lazy.a,
    private val keyIndexMap: KeyIndexMap
) : LazyListHost {
    override val count: Int
        get() = itemProvider.intervals.size
    override val itemIndexer: ItemIndexer
        get() = keyIndexMap
    override val nearestRange: IndexList
        get() = itemProvider.nearestRange

    /**
     * Converts the index to one local to its interval by subtracting the interval's startIndex
     * before asking that interval for its type. For example, index 7 in an interval starting at 5
     * gives local index 2.
     */
    override fun getContentType(index: Int): Any? = itemProvider.intervals.get(index).let {
        val localIntex = index - it.startIndex
        it.observer.getType().invoke(localIntex)
    }

    override fun getIndex(key: Any) = keyIndexMap.getIndex(key)

    /**
     * Prefers the key stored in keyIndexMap and asks itemProvider only when that lookup yields
     * null.
     */
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: itemProvider.getKey(index)

    override val lazyListScope: androidx.compose.foundation.lazy.a
        get() = lazyListState

    @Composable
    override fun ItemContent(index: Int, key: Any?) = ComposeContent(
        key,
        index,
        state.pinnedItems
    ) {
        itemProvider.Item(lazyListScope, index)
    }

    /**
     * Only itemProvider is compared, so instances holding a different state, scope or key map
     * still count as equal; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemsImpl) return false

        return itemProvider == other.itemProvider
    }

    override fun hashCode(): Int {
        return itemProvider.hashCode()
    }
}
