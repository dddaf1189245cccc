/*
 * Tracks pending nodes in two depth-sorted sets. A primary enqueue puts the node in both sets; a
 * non-primary enqueue adds it only to the secondary set, and only when the primary set does not
 * already hold it. Work is pending while either set is non-empty.
 */
package talnolor;

public final class DualPendingSet {
    public final DepthSortedNodeSet primaryQueue = new DepthSortedNodeSet();
    public final DepthSortedNodeSet secondaryQueue = new DepthSortedNodeSet();

    public final void enqueue(AndroidOwner node, boolean primary) {
        if (primary) {
            primaryQueue.add(node);
            secondaryQueue.add(node);
            return;
        }
        DepthSortedNodeSet primarySet = primaryQueue;
        // A node already queued as primary already sits in the secondary set, so it is not added
        // again.
        if (!primarySet.nodes.contains(node)) {
            secondaryQueue.add(node);
        }
    }

    public final boolean hasPending() {
        if (secondaryQueue.nodes.isEmpty() && primaryQueue.nodes.isEmpty()) {
            return false;
        }
        return true;
    }
}
