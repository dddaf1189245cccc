/*
 * Insertion-ordered map that keeps a running total, in size, of its values as measured by sizeOf.
 * Each mutation subtracts the sizes of the values it removes and adds the sizes of the values it
 * inserts. The total therefore matches the sum over the current values, provided sizeOf returns
 * the same number for a given value each time. All methods synchronize on the instance.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<K, V> {
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public int size = 0;
    public final SizeCalculator sizeOf;

    public LruCache(SizeCalculator sizeCalculator) {
        this.sizeOf = sizeCalculator;
    }

    public final synchronized int entryCount() {
        return this.map.size();
    }

    public final synchronized ArrayList filterEntries(UriKeyPredicate visitor) {
        ArrayList arrayList;
        arrayList = new ArrayList(this.map.entrySet().size());
        for (Map.Entry<K, V> entry : this.map.entrySet()) {
            if (visitor.apply(entry.getKey())) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    public final synchronized int getSize() {
        return this.size;
    }

    public final synchronized void put(Object key, Object value) {
        int removedSize;
        // Removing before putting keeps the total correct on replacement and moves the key to the
        // end of the order. For example, a value of size 3 and then one of size 5 under the same
        // key takes the total from 3 to 0 to 5.
        V previous = this.map.remove(key);
        if (previous == null) {
            removedSize = 0;
        } else {
            removedSize = this.sizeOf.getSize(previous);
        }
        this.size -= removedSize;
        this.map.put((K) key, (V) value);
        this.size += this.sizeOf.getSize(value);
    }

    public final synchronized V remove(K key) {
        int removedSize;
        V previous;
        previous = this.map.remove(key);
        if (previous == null) {
            removedSize = 0;
        } else {
            removedSize = this.sizeOf.getSize(previous);
        }
        this.size -= removedSize;
        return previous;
    }

    public final synchronized ArrayList<V> removeMatching(Predicate<K> matchFunction) {
        ArrayList<V> arrayList;
        arrayList = new ArrayList<>();
        // Removing through the iterator lets entries be dropped during iteration without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<K, V>> it = this.map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> next = it.next();
            if (matchFunction.apply(next.getKey())) {
                arrayList.add(next.getValue());
                int i = this.size;
                V value = next.getValue();
                // Null values count as size 0.
                this.size = i - (value == null ? 0 : this.sizeOf.getSize(value));
                it.remove();
            }
        }
        return arrayList;
    }
}
