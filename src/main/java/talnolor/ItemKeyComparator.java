/*
 * Orders measured items by the position that each item's key has in the indexer.
 */
package talnolor;

import java.util.Comparator;

public final class ItemKeyComparator<T> implements Comparator {
    public final ItemIndexer indexer;

    public ItemKeyComparator(ItemIndexer itemIndexer) {
        this.indexer = itemIndexer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // obj2's index is passed first, so the result is the reverse of what compareValues gives
        // for obj and obj2 in that order.
        Object key = ((MeasuredItem) obj2).getKey();
        ItemIndexer itemIndexer = this.indexer;
        return CompareUtils.compareValues(itemIndexer.indexOf(key), itemIndexer.indexOf(((MeasuredItem) obj).getKey()));
    }
}
