/*
 * Returns the table slot at the index, then advances the index by two.
 */
package talnolor;

public final class KeyIterator<K, V> extends MapIteratorBase<K, V, K> {
    @Override
    public final K next() {
        int i = this.index;
        this.index = i + 2;
        return (K) this.table[i];
    }
}
