/*
 * A doubly linked node that is changed with compare-and-set through field updaters instead of
 * locks. next reports the closed marker as null. remove unlinks this node by pointing its nearest
 * live predecessor and its nearest live successor at each other, and it retries until neither end
 * is a removed node. Subclasses decide through isRemoved when a node counts as removed.
 */
package talnolor

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class LockFreeNode<N : LockFreeNode<N>>(prev: LinkedSegment?) {
    // Field names are looked up by the updaters below.
    @Volatile private var `_next$volatile`: Any? = null
    /**
     * prev starts as the constructor argument. Once clearPrev sets it to null, remove no longer
     * links a predecessor forward.
     */
    @Volatile private var `_prev$volatile`: Any? = prev

    public val next: N?
        get() {
            val next = NEXT_UPDATER.get(this)
            // The closed sentinel reads as null, so callers cannot tell a closed end from an
            // ordinary tail.
            if (next === SegmentFinder2.closedSentinel) return null

            @Suppress("UNCHECKED_CAST")
            return next as N?
        }

    public abstract val isRemoved: Boolean

    public fun remove() {
        val next = next
        // A node with no next, whether it is the tail or a closed end, is never unlinked.
        if (next == null) return

        remove@ while (true) {
            // Walks back past removed predecessors to the nearest live one, or to null if there is
            // none.
            var prev = PREV_UPDATER.get(this) as LockFreeNode<*>?
            while (prev != null && prev.isRemoved) prev = PREV_UPDATER.get(prev) as LockFreeNode<*>?

            var updatedNext = this.next!!
            // Skips removed successors but stops at one whose next is null, so a removed tail can
            // still be chosen.
            while (updatedNext.isRemoved) {
                updatedNext = updatedNext.next ?: break
            }

            while (true) {
                val nextPrev = PREV_UPDATER.get(updatedNext)
                // A successor whose prev is already null keeps it null, so detached nodes stay
                // detached.
                val replacement = if (nextPrev == null) null else prev
                // The swap succeeds only if the successor's prev is unchanged since it was read.
                // On failure, the inner loop rereads it and tries again.
                if (PREV_UPDATER.compareAndSet(updatedNext, nextPrev, replacement)) {
                    if (prev != null) NEXT_UPDATER.set(prev, updatedNext)
                    // If the chosen successor was removed and is not the tail, or the predecessor
                    // was removed meanwhile, the whole search restarts.
                    if (!updatedNext.isRemoved || updatedNext.next == null) {
                        if (prev == null || !prev.isRemoved) return
                        continue@remove
                    }
                    continue@remove
                }
            }
        }
    }

    /**
     * After this, removing this node sets its successor's prev to null rather than linking back to
     * an earlier node.
     */
    public fun clearPrev() {
        PREV_UPDATER.set(this, null)
    }

    public companion object {
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeNode::class.java,
            Any::class.java,
            "_next\$volatile"
        )

        @JvmField
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeNode::class.java,
            Any::class.java,
            "_prev\$volatile"
        )
    }
}
