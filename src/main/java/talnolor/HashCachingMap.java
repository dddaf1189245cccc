/*
 * A map that memoizes its hash code and resets the cache before each mutating call shown here
 * (clear, putAll, removeAt, setValueAt and put). hashCode therefore recomputes only after a
 * change.
 */
package talnolor;

public final class HashCachingMap<K, V> extends ArrayMapBase<K, V> {
    // 0 means the hash has to be computed again
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // A map whose real hash is 0 is recomputed on every call, because 0 also means "not
        // cached".
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final void putAll(ArrayMapBase map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final V put(K key, V value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
