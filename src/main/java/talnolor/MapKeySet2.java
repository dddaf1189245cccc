/*
 * Live key view of a PersistentMapBuilder. Size, membership, removal and clearing all go straight
 * to the builder, so changes in either one show in the other; adding is unsupported.
 */
package talnolor;

import java.util.Iterator;

public final class MapKeySet2<K, V> extends BaseMutableSet<K> {
    public final PersistentMapBuilder<K, V> map;

    public MapKeySet2(PersistentMapBuilder<K, V> map) {
        super(0);
        this.map = map;
    }

    @Override
    public final boolean add(K k) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey((K) obj);
    }

    @Override
    public final Iterator<K> iterator() {
        // Eight key-iterator buffers are preallocated and handed to MapBuilderKeyIterator with the
        // builder.
        TrieNodeIterator[] buffers = new TrieNodeIterator[8];
        for (int i = 0; i < 8; i++) {
            buffers[i] = new TrieNodeKeyIterator<>();
        }

        return new MapBuilderKeyIterator<>(this.map, buffers);
    }

    @Override
    public final boolean remove(Object obj) {
        // An absent key returns false without touching the map; otherwise the key is removed and
        // true is returned.
        if (!this.map.containsKey((K) obj)) {
            return false;
        }
        this.map.remove((K) obj);
        return true;
    }
}
