/*
 * Walks a linked list of segments from start until it reaches one whose c is at least segmentId
 * and whose d() is false. When the list ends, it appends new segments with createSegment. It
 * returns that segment, or the closed sentinel if a closed link is met.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SegmentFinder2 {
    public static final TagWrapper closedSentinel = new TagWrapper("CLOSED");

    // Returns the closed marker once the list has been closed
    public static final <S extends x4f<S>> Object findSegment (S start, long segmentId, TwoArgFunction<? super Long, ? super S, ? extends S> createSegment) {
        S current = start;

        // Segments with d() true are stepped over even when their c already reaches segmentId.
        while (current.c < segmentId || current.d()) {
            Object nextRef = z12.a.get(current);
            TagWrapper closed = SegmentFinder2.closedSentinel;
            if (nextRef == closed) {
                return closed;
            }
            x4f next = (x4f) nextRef;
            linked: {
                if (next == null) {
                    // The new segment gets id current.c + 1, for example 5 after 4.
                    next = createSegment.invoke(current.c + 1L, current);
                    AtomicReferenceFieldUpdater updater;
                    do {
                        updater = z12.a;
                        // The new segment is linked only while the next link is still null. If
                        // another thread links one first, the retry loop ends, the new segment is
                        // dropped, and the outer loop rereads the next link from the same segment.
                        if (updater.compareAndSet(current, null, next)) {
                            // If current has d() true once linked, e() is called on it.
                            if (current.d()) {
                                current.e();
                            }
                            break linked;
                        }
                    } while (updater.get(current) == null);
                    continue;
                }
            }
            current = (S) next;
        }

        return current;
    }
}
