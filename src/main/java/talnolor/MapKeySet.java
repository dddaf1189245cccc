/*
 * Live key view of a PersistentMapBase. Size and membership are read from the map on every call,
 * and iteration starts from the map's root node.
 */
package talnolor;

import java.util.Iterator;

public final class MapKeySet<K, V> extends AbstractElementSet<K> implements MarkedSet<K> {
    public final PersistentMapBase<K, V> map;

    public MapKeySet(PersistentMapBase<K, V> map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey((K) obj);
    }

    @Override
    public final Iterator<K> iterator() {
        PersistentMapBase<K, V> persistentMapBase = this.map;
        // One node iterator per trie level
        TrieNodeIterator[] nodeIterators = new TrieNodeIterator[8];
        // Each iterator() call creates eight new KeyNodeIterator objects and fills the array
        // before KeyIndex starts at the root node.
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new KeyNodeIterator<>();
        }
        return new KeyIndex<>(persistentMapBase.node, nodeIterators);
    }
}
