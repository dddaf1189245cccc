/*
 * Lock-free queue of Runnable elements built from a chain of segments; the current segment sits in
 * one volatile field that all threads share and advance through an AtomicReferenceFieldUpdater.
 * Every operation tries the current segment first, and when that segment cannot serve the call the
 * thread swings the field to segment.next() and retries on the new head.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    /**
     * The updater finds the field by its exact name through reflection, so renaming _cur$volatile
     * breaks class initialization.
     */
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class,
            "_cur$volatile");
    /**
     * The first segment is created with 8 as its size argument.
     */
    private volatile Object _cur$volatile = new QueueSegment<>(8, false);

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueSegment segment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            // close ends only once the segment accepts it; otherwise the head is advanced and
            // close is retried on the next segment.
            if (segment.close()) {
                return;
            }
            QueueSegment next = segment.next();
            // The swap repeats only while the field still holds the stale segment; if another
            // thread already moved it on, the loop ends and the outer loop rereads the head.
            while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, next) && atomicReferenceFieldUpdater.get(this) == segment) {
            }
        }
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueSegment segment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            int addResult = segment.addLast(runnable);
            // Result 0 means the element was stored, 1 advances the head and retries, 2 makes
            // addLast return false, and any other code retries on the same head.
            if (addResult == 0) {
                return true;
            }
            if (addResult != 1) {
                if (addResult == 2) {
                    return false;
                }
            } else {
                QueueSegment next = segment.next();
                while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, next) && atomicReferenceFieldUpdater.get(this) == segment) {
                }
            }
        }
    }

    // Element count derived from the head and tail indices packed into the segment state.
    public final int size() {
        QueueSegment segment = (QueueSegment) updater.get(this);
        segment.getClass();
        long state = QueueSegment.STATE.get(segment);
        // High field (bits 30 to 59) minus low field (bits 0 to 29), masked to 30 bits so a
        // wrapped index still counts right: high 1 and low 0x3fffffff give (1 - 1073741823) &
        // 0x3fffffff = 2.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

    public final E removeFirst() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueSegment segment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            Object e = segment.removeFirst();
            // FROZEN_MARKER sends the thread on to the next segment; every other value, null
            // included, is returned directly.
            if (e != QueueSegment.FROZEN_MARKER) {
                return (E) e;
            }
            QueueSegment next = segment.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, next) && atomicReferenceFieldUpdater.get(this) == segment) {
            }
        }
    }
}
