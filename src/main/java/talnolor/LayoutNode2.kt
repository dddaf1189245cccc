/*
 * Holds one node coordinator's lookahead state: its position, its measure result and a copy of
 * that result's alignment lines. applyMeasureResult must run first, because getMeasureResult and
 * layoutAndPlace throw until a result is stored. placeInternal moves the node and places its
 * children only when it is not attached. Parent and child delegates are found through the
 * coordinator's wrappedBy and wrapped links, and distanceTo sums positions along that chain.
 */
package talnolor

internal abstract class LayoutNode2(
    val layoutNode: NodeCoordinator
) : IntrinsicMeasureScope(), JourneyProvider {

    /**
     * Packed offset, compared and summed through the IntOffset helpers; it starts at 0L.
     */
    private var position2: Long = 0L
    val placementDelegate: NodeLayoutCoordinates = NodeLayoutCoordinates(this)
    private val updateFlow: KeyIndexTable<FunctionReferenceHolder> = EmptyCollections.newKeyIndexTable()
    private var measureResult: MeasureResult? = null
    private var alignmentLinesMap: LinkedHashMap<Any, Any>? = null

    open fun layoutAndPlace() {
        getMeasureResult().placeChildren()
    }

    fun getPackedSize(): Long {
        // Puts width in the high 32 bits and height in the low 32 bits, so width 10 and height 20
        // give 0x0000000A_00000014. The mask stops a negative height from filling the high bits.
        return (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
    }

    override fun onDetach() {
        // On detach the node is placed again at its current position, with zIndex 0 and no layer
        // block.
        placeInternal(position2, 0f, null)
    }

    override val isLookingAhead: Boolean
        get() = true

    override fun getLayoutTime(): Long {
        return position2
    }

    override fun getParentWrapper(): IntrinsicMeasureScope? {
        val nodeCoordinator = layoutNode.wrappedBy
        return nodeCoordinator?.getLookaheadDelegate()
    }

    override fun getWrapped(): IntrinsicMeasureScope? {
        val nodeCoordinator = layoutNode.wrapped
        return nodeCoordinator?.getLookaheadDelegate()
    }

    override fun getNavigator(): AndroidOwner {
        return layoutNode.owner
    }

    override fun getLayoutDirection(): LayoutDirection {
        return layoutNode.owner.layoutDirection
    }

    override val isValid: Boolean
        get() = measureResult != null

    override fun getMeasureResult(): MeasureResult {
        val result = measureResult
        if (result != null) {
            return result
        } else {
            throw ErrorUtils.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.")
        }
    }

    override fun getDensity(): Float {
        return layoutNode.getDensity()
    }

    override fun getFontScale(): Float {
        return layoutNode.getFontScale()
    }

    override fun getFallbackValue(): Any? {
        return layoutNode.getFallbackValue()
    }

    override fun getCoordinatesOf(): CoordinateSpace {
        return placementDelegate
    }

    override fun placeInternal(position: Long, zIndex: Float, layerBlock: ((LayerProperties) -> Unit)?) {
        moveTo(position)
        // An attached node stops after the move, and only an unattached one lays out and places
        // its children.
        if (isAttached) return
        layoutAndPlace()
    }

    fun moveTo(position: Long) {
        // The parent is notified and its layer invalidated only when the position actually
        // changes.
        if (!IntOffset.isEqual(this.position2, position)) {
            this.position2 = position
            val nodeCoordinator = layoutNode
            val mLayoutNodeLayoutDelegate = nodeCoordinator.owner.layoutDelegate.lookaheadPassDelegate
            mLayoutNodeLayoutDelegate?.notifyChildrenPlacing()
            IntrinsicMeasureScope.invalidateParentLayer(nodeCoordinator)
        }
        // Outside observation, placement reads are observed through a PlaceableResult that wraps
        // the current result, so this step throws if the node was never measured.
        if (isObserving) {
            return
        } else {
            val measureResult = getMeasureResult()
            observeReads(PlaceableResult(measureResult, this))
        }
    }

    /**
     * Walks up the wrappedBy chain from this node to other and adds the position of each node it
     * passes, leaving out other's own position. With onlySettled set, nodes that have
     * pendingLayout are skipped. other must be reachable along this chain, or a !! on a missing
     * parent or delegate throws.
     */
    fun distanceTo(other: LayoutNode2, onlySettled: Boolean): Long {
        var current: LayoutNode2 = this
        var position = 0L
        while (current != other) {
            if (!current.pendingLayout || !onlySettled) {
                position = IntOffset.plus(position, current.position2)
            }
            val nodeCoordinator = current.layoutNode.wrappedBy!!
            val nextWrapperNo = nodeCoordinator.getLookaheadDelegate()
            current = nextWrapperNo!!
        }
        return position
    }

    companion object {
        /**
         * Stores a new measure result. Its size is packed the same way as in getPackedSize and
         * passed to setPosition, or 0L is passed for null. Changes to the alignment lines are then
         * copied and reported.
         */
        fun applyMeasureResult(node: LayoutNode2, result: MeasureResult?) {
            if (result != null) {
                val packedSize = (result.height.toLong() and 4294967295L) or
                        (result.width.toLong() shl 32)
                node.setPosition(packedSize)
            } else {
                node.setPosition(0L)
            }

            // Alignment handling is skipped when the same result is stored again or the result is
            // null, but measureResult is still overwritten in both cases.
            if (node.measureResult != result && result != null) {
                val oldLines = node.alignmentLinesMap
                val newLines = result.alignmentLines
                val hasOldLines = !oldLines.isNullOrEmpty()
                val hasNewLines = newLines.isNotEmpty()

                // Parents are notified only if there are lines before or after the change and the
                // map differs. For example, when both are empty, nothing is notified.
                if ((hasOldLines || hasNewLines) && newLines != node.alignmentLinesMap) {
                    val coordinator: NodeCoordinator = node.layoutNode
                    val owner = coordinator.owner
                    // The owner must have a lookahead pass delegate here, or the !! throws.
                    val parent = owner.layoutDelegate.lookaheadPassDelegate!!

                    parent.alignments.onAlignmentsChanged()
                    if (node.alignmentLinesMap == null) {
                        node.alignmentLinesMap = LinkedHashMap()
                    }
                    // The existing map is cleared and refilled instead of replaced, so it then
                    // holds exactly newLines.
                    node.alignmentLinesMap!!.clear()
                    node.alignmentLinesMap!!.putAll(newLines)
                }
            }
            node.measureResult = result
        }
    }
}
