/*
 * Keeps a static linked free list of at most 5 instances under one lock. Obtain pops the head, or
 * creates a new instance when the list is empty. Recycle pushes this instance only while fewer
 * than 5 are held.
 */
package talnolor;

public final class ObjectPool {
    public static final Object lock = new Object();
    public static int size = 0;
    public static ObjectPool head = null;
    public ObjectPool next;
    public PoolData data;

    public static ObjectPool obtain() {
        synchronized (lock) {
            ObjectPool objectPool = head;
            if (objectPool != null) {
                head = objectPool.next;
                objectPool.next = null;
                size--;
                return objectPool;
            }
        }
        return new ObjectPool();
    }

    public final void recycle() {
        synchronized (lock) {
            // When size is already 5 the instance is not kept and nothing changes.
            if (size < 5) {
                size++;
                ObjectPool objectPool = head;
                if (objectPool != null) {
                    this.next = objectPool;
                }
                head = this;
            }
        }
    }
}
