/*
 * Exposes a layout node as LayoutCoordinates measured against its lookahead root. Sizes, bounds,
 * transforms and attachment are read from the node's outer coordinator. The window, root and
 * screen conversions also go through that coordinator but shift by rootOffset. rootOffset and
 * localPositionOf both rely on positionIn, so every shifted conversion passes through it. Both
 * parent lookups throw while the coordinates are detached.
 */
package talnolor

private class NodeLayoutCoordinates(val node: LayoutNode) : LayoutCoordinates {
    override val parentCoordinates: LayoutCoordinates?
        get() {
            if (!isAttached) {
                throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // Null when the outer coordinator has no wrapper or the wrapper has no lookahead
            // delegate.
            return node.outerCoordinator.wrappedBy?.lookaheadDelegate?.coordinates
        }

    override fun transformFrom(
        sourceCoordinates: LayoutCoordinates,
        matrix: Matrix
    ) = node.outerCoordinator.transformFrom(sourceCoordinates, matrix)

    override fun windowToLocal(relativeToWindow: Offset) =
        node.outerCoordinator.windowToLocal(relativeToWindow) + rootOffset()

    /**
     * rootOffset is added to the input here and in localToWindow, but to the result in
     * windowToLocal and screenToLocal.
     */
    override fun localToRoot(relativeToLocal: Offset) =
        node.outerCoordinator.localToRoot(relativeToLocal + rootOffset())

    override fun screenToLocal(relativeToScreen: Offset) =
        node.outerCoordinator.screenToLocal(relativeToScreen) + rootOffset()

    override fun localPositionOf(
        sourceCoordinates: LayoutCoordinates,
        relativeToSource: Offset
    ) = positionIn(sourceCoordinates, relativeToSource)

    override fun localBoundingBoxOf(
        sourceCoordinates: LayoutCoordinates,
        clipBounds: Boolean
    ) = node.outerCoordinator.localBoundingBoxOf(sourceCoordinates, clipBounds)

    override val size: IntSize
        get() = IntSize(node.width, node.height)

    override fun transformToScreen(matrix: Matrix) {
        node.outerCoordinator.transformToScreen(matrix)
    }

    override val isAttached: Boolean
        get() = node.outerCoordinator.tail.isAttached

    override val parentLayoutCoordinates: LayoutCoordinates?
        get() {
            if (!isAttached) {
                throwIllegalStateException("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // Reached through the owning node's outermost coordinator rather than through
            // node.outerCoordinator directly.
            return node.outerCoordinator.owningNode.nodes.outermostCoordinator.wrappedBy
                ?.lookaheadDelegate?.coordinates
        }

    override fun localToWindow(relativeToLocal: Offset) = node.outerCoordinator.localToWindow(
        relativeToLocal + rootOffset()
    )

    /**
     * Difference between the position of these coordinates relative to the lookahead root
     * and the position of the node's coordinator relative to the root's coordinator.
     */
    private fun rootOffset(): Offset {
        val lookaheadDelegate = node.lookaheadRoot
        // The lookahead root's origin expressed in these coordinates; the subtraction then removes
        // the same origin as seen by the outer coordinator.
        val accumulatedRootOffset = positionIn(lookaheadDelegate.coordinates, Offset.Zero)
        return accumulatedRootOffset - node.outerCoordinator.localPositionFrom(
            lookaheadDelegate.outerCoordinator,
            Offset.Zero
        )
    }

    /**
     * Converts [relativeToSource], given in [sourceCoordinates], into these coordinates.
     *
     * Between two [NodeLayoutCoordinates] the conversion goes through their common lookahead
     * delegate, or through both lookahead roots if there is none.
     */
    private fun positionIn(sourceCoordinates: LayoutCoordinates, relativeToSource: Offset): Offset {
        if (sourceCoordinates is NodeLayoutCoordinates) {
            val otherNode = sourceCoordinates.node
            // Marks the source node's outer coordinator as used before its position is read.
            otherNode.outerCoordinator.onCoordinatesUsed()
            val ancestorDelegate =
                node.outerCoordinator.commonAncestor(otherNode.outerCoordinator).lookaheadDelegate
            if (ancestorDelegate != null) {
                // Both node positions are integer offsets from the shared delegate, so
                // relativeToSource is rounded and any fraction is lost. For example, a source at
                // (10,0), this node at (4,0) and a point (1.4,2) give (11,2) minus (4,0), which is
                // (7,2).
                val ancestorPosition =
                    otherNode.position(ancestorDelegate, false) + relativeToSource.round()
                val sourceOffsetRelativeToAncestor = node.position(ancestorDelegate, false)
                return (ancestorPosition - sourceOffsetRelativeToAncestor).toOffset()
            } else {
                // no common lookahead delegate: go through both lookahead roots
                val otherLookaheadRoot = otherNode.lookaheadRoot
                // The source point in its lookahead root's parent frame: its position within the
                // root plus the root's own offset.
                val relativePosition = otherNode.position(otherLookaheadRoot, false) +
                        otherLookaheadRoot.offset +
                        relativeToSource.round()

                val lookaheadDelegate = node.lookaheadRoot
                // The same sum for this node, giving its origin in its own lookahead root's parent
                // frame.
                val relativeToLookaheadDelegate =
                    node.position(lookaheadDelegate, false) + lookaheadDelegate.offset
                val offsetToRoot = (relativePosition - relativeToLookaheadDelegate).toOffset()
                // The remaining difference is mapped between the coordinators wrapping the two
                // roots' outer coordinators; the !! requires that both roots have such a wrapper.
                return lookaheadDelegate.outerCoordinator.wrappedBy!!.localPositionFrom(
                    otherLookaheadRoot.outerCoordinator.wrappedBy!!,
                    offsetToRoot
                )
            }
        } else {
            // A source that is not NodeLayoutCoordinates is handled through this node's lookahead
            // root.
            val lookaheadDelegate = node.lookaheadRoot
            val positionInLookaheadRoot = positionIn(lookaheadDelegate.coordinates, relativeToSource)
            // Subtracting the root's offset moves the point into the root's parent frame.
            val offsetInLookaheadParent = positionInLookaheadRoot - lookaheadDelegate.offset.toOffset()
            val rootCoordinator = lookaheadDelegate.outerCoordinator
            val parent = rootCoordinator.parentCoordinates
            // Adds the source origin's position in the root coordinator's parent, or in the root
            // coordinator itself when there is no parent. The cast requires that coordinator to be
            // a NodeCoordinator.
            return offsetInLookaheadParent +
                    ((parent ?: rootCoordinator) as NodeCoordinator)
                        .localPositionFrom(sourceCoordinates, Offset.Zero)
        }
    }
}
