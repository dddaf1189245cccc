/*
 * Entry iterator over a trie-backed map that passes the map and the node path unchanged to
 * MapBase.
 */
package talnolor;

import java.util.Map;

public final class MapEntryIterator<K, V> extends MapBase<K, V, Map.Entry<? extends K, ? extends V>> {

    public MapEntryIterator(TrieMap map, TrieNodeIterator[] path) {
        super(map, path);
    }


}
