/*
 * Item provider for a lazy list. The item count and keys come from content, with keyIndexMap
 * consulted first for keys and solely for indexes, and each item is composed inside PinnableItem
 * using state's pinned items.
 */
package talnolor

class ListItemProvider(
    val state: ItemState,
    val content: ItemContent,
    val keyIndexMap: KeyIndexMap,
) : ItemProvider {

    /**
     * The count is the number of intervals returned by content.
     */
    override fun getItemCount(): Int = content.intervals().size

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    /**
     * Equality and hashCode look only at content, so providers that differ in state or keyIndexMap
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemProvider) return false
        return content == other.content
    }

    override fun item(index: Int, composer: Composer, key: Any?) {
        composer.startReplaceableGroup(-1201380429)
        // The item body is an ItemContentLambda that captures this provider and the index.
        PinnableItem(
            key, index, state.pinnedItems,
            composableLambda(1142237095, ItemContentLambda(this, index), composer),
            composer, 3072
        )
        composer.endReplaceableGroup()
    }

    // Prefers the key from the key index map, falls back to the content's own key
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: content.getKey(index)

    override fun hashCode(): Int = content.hashCode()
}
