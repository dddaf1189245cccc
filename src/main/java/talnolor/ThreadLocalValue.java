/*
 * Per-thread value store in which the main thread reads and writes a plain field. Other threads
 * keep their entries in a map keyed by thread id, held in an AtomicReference. Reads take no lock,
 * while writes from other threads hold the lock.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class ThreadLocalValue<T> {
    public final Object lock = new Object();
    public final AtomicReference<LongKeyedMap> snapshots = new AtomicReference<>(ThreadLocalDefaults.EMPTY_MAP);
    public T value;

    public final T get() {
        long id = ThreadIds.currentThreadId();
        if (id == MainThread.ID) {
            // The main-thread path touches neither the lock nor the map.
            return value;
        }
        LongKeyedMap map = this.snapshots.get();
        int index = map.indexOfKey(id);
        if (index >= 0) {
            return (T) map.values[index];
        }
        // A thread with no entry gets null.
        return null;
    }

    public final void set(T value) {
        long id = ThreadIds.currentThreadId();
        if (id == MainThread.ID) {
            this.value = value;
            return;
        }
        // The lock serialises writers from non-main threads, while readers rely on the
        // AtomicReference.
        synchronized (lock) {
            LongKeyedMap map = this.snapshots.get();
            int index = map.indexOfKey(id);
            if (index >= 0) {
                // An existing entry is overwritten in place in the current map.
                map.values[index] = value;
                return;
            }
            // A new entry is published by replacing the referenced map with the result of
            // withEntry, which takes the value before the id.
            this.snapshots.set(map.withEntry(value, id));
            Unit2 unit = Unit2.INSTANCE;
        }
    }
}
