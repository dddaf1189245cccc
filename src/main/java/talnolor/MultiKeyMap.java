/*
 * Adds no behavior of its own; it passes the builder and trie path to
 * PersistentMapMutableIterator.
 */
package talnolor;

public final class MultiKeyMap<K, V> extends PersistentMapMutableIterator<K, V, V> {
    public MultiKeyMap(PersistentMapBuilder persistentMapBuilder, TrieNodeIterator[] path) {
        super(persistentMapBuilder, path);
    }
}
