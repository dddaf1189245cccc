/*
 * Two-level image cache that guards a memory store and a resource store with one lock. Lookups
 * fall back from memory to the resource store, while size, trim and put touch memory only.
 */
package talnolor;

public final class SynchronizedImageCache implements ImageCache {

    public final MemoryStore memory;
    public final ResourceCache disk;
    public final Object lock;

    public SynchronizedImageCache(MemoryStore memory, ResourceCache disk) {
        this.memory = memory;
        this.disk = disk;
        this.lock = new Object();
    }

    @Override
    public long getSize() {
        long size;
        synchronized(lock) {
            size = memory.getSize();
        }
        return size;
    }

    @Override
    public Value get(Key key) {
        synchronized(lock) {
            Value entry = memory.get(key);
            if (entry == null) {
                entry = disk.getEntry(key);
            }
            // A non-shareable image is handed out once: it is removed from both stores before
            // being returned. The inner block on the same lock re-enters without blocking.
            if (entry != null && !entry.image.isShareable()) {
                synchronized(this.lock) {
                    memory.remove(key);
                    disk.remove(key);
                }
            }
            return entry;
        }
    }

    @Override
    public void clear() {
        synchronized(lock) {
            memory.clear();
            disk.clear();
        }
    }

    @Override
    public void trim(long value) {
        synchronized(lock) {
            memory.trim(value);
        }
    }

    @Override
    public void put(Key key, Value value) {
        synchronized(lock) {
            long size = value.image.getSize();
            // For example, a size of -1 throws IllegalStateException and nothing is stored.
            if (size < 0L) {
                throw new IllegalStateException(("Image size must be non-negative: " + size).toString());
            }
            memory.put(key, value.image, value.extras, size);
        }
    }
}
