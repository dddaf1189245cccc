/*
 * Builder-backed PersistentMapMutableIterator whose third type argument is the key type.
 */
package talnolor;

public final class ArrayBackedMap<K, V> extends PersistentMapMutableIterator<K, V, K> {
    public ArrayBackedMap(PersistentMapBuilder mapBuilder, TrieNode[] path) {
        super(mapBuilder, path);
    }
}
