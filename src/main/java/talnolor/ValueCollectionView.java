/*
 * Presents the values of a persistent map as a collection; size and contains go straight to the
 * map.
 */
package talnolor;

import java.util.Iterator;

public final class ValueCollectionView<K, V> extends AbstractElementCollection<V> {
    public final PersistentMapBase<K, V> map;

    public ValueCollectionView(PersistentMapBase<K, V> map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final Iterator<V> iterator() {
        PersistentMapBase<K, V> persistentMapBase = this.map;
        // Each iterator call gets fresh state: eight ValueNodeIterators and a ValueIterator
        // starting at the map's root node.
        NodeIterator[] iterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new ValueNodeIterator<>();
        }
        TrieNode<K, V> node = persistentMapBase.node;
        return new ValueIterator<>(node, iterators);
    }
}
