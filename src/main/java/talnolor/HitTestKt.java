/*
 * Tests whether a packed position falls inside a node's rectangle in root coordinates. It returns
 * false unless both the node and its outer coordinator's tail are attached.
 */
package talnolor;

public final class HitTestKt {
    public static final boolean isPointInBounds(TraversalDelegateNode traversalDelegateNode, long position) {
        if (traversalDelegateNode.node.isAttached) {
            LayoutCoordinator coordinator = DelegatableNodes.requireLayoutNode(traversalDelegateNode).nodes.outerCoordinator;
            if (coordinator.tail.isAttached) {
                // Origin and position pack the float x in the high 32 bits and the float y in the
                // low 32 bits; the size packs an integer width high and an integer height low.
                long origin = coordinator.localToRoot(0L);
                float left = Float.intBitsToFloat((int) (origin >> 32));
                float top = Float.intBitsToFloat((int) (origin & 4294967295L));
                long size = traversalDelegateNode.pointerSize;
                float bottom = ((int) (size & 4294967295L)) + top;
                float x = Float.intBitsToFloat((int) (position >> 32));
                // Edges are inclusive. With origin (10, 20) and size 100 by 50, x must lie in
                // 10..110 and y in 20..70.
                if (left <= x && x <= ((int) (size >> 32)) + left) {
                    float y = Float.intBitsToFloat((int) (position & 4294967295L));
                    if (top <= y && y <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
