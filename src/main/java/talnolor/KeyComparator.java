/*
 * Orders MeasuredItems by the position the ItemIndexer reports for each item's key. A list sorted
 * with it follows the indexer's order for the keys, not the order the items came in.
 */
package talnolor;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator {
    public final ItemIndexer keyMapper;

    public KeyComparator(ItemIndexer serializationStrategy) {
        this.keyMapper = serializationStrategy;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Object key = ((MeasuredItem) obj).getKey();
        ItemIndexer serializationStrategy = this.keyMapper;
        return Comparisons.compareValues(serializationStrategy.indexOf(key), serializationStrategy.indexOf(((MeasuredItem) obj2).getKey()));
    }
}
