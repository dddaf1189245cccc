/*
 * Live view of a PersistentMapBuilder's values: contains, clear and size go straight to the
 * builder, add is unsupported, and iteration walks the builder's trie using a path of eight value
 * iterators.
 */
package talnolor;

import java.util.Iterator;

public final class ValueCollection<K, V> extends AbstractSizedCollection<V> {
    public final PersistentMapBuilder<K, V> map;

    public ValueCollection(PersistentMapBuilder<K, V> map) {
        this.map = map;
    }

    @Override
    public final boolean add(V element) {
        // Values can enter only through the map itself, so adding through this view always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clearing the view empties the underlying builder, removing both keys and values.
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return map.containsValue(element);
    }

    @Override
    public final Iterator<V> iterator() {
        TrieNodeIterator[] path = new TrieNodeIterator[8];
        for (int i = 0; i < 8; i++) {
            path[i] = new TrieNodeValueIterator<>();
        }
        return new MultiKeyMap<>(map, path);
    }

    @Override
    public final int elementCount() {
        return map.size;
    }
}
