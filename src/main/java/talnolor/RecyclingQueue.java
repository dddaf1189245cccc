/*
 * Pool of reusable objects held in a deque, capped at 20 entries.
 */
package talnolor;

import java.util.ArrayDeque;

public abstract class RecyclingQueue<T extends Poolable> {
    public final ArrayDeque<T> queue;

    public RecyclingQueue() {
        char[] chars = CharTables.CHARS;
        queue = new ArrayDeque<>(20);
    }

    public final void offer(T t) {
        // Once 20 objects are held, offer drops the new object without any error.
        if (this.queue.size() < 20) {
            this.queue.offer(t);
        }
    }
}
