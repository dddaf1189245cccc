/*
 * MapBase variant whose third type argument is the key type K; it only passes the node and
 * iterator path to the superclass.
 */
package talnolor;

public final class KeyIndex<K, V> extends MapBase<K, V, K> {
    public KeyIndex(MapNode node, NodeIterator[] path) {
        super(node, path);
    }
}
