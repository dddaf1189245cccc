/*
 * Connects a layout node to a SubcomposeState through three callbacks. subcomposeState starts null
 * and, in this class, only measureBlock assigns it, reusing the state stored on the node or
 * creating one with slotPolicy. Until that has run or the field is set directly, modifierBlock and
 * contentBlock throw IllegalArgumentException from requireSubcomposeState. modifierBlock sets the
 * state's composition parent, and contentBlock installs a ContentUpdate measure policy built from
 * the state, the given block and the state's fallback policy.
 */
package talnolor

public class SubcomposeMeasureHolder(
    public val slotPolicy: ItemSet = DefaultItemSet
) {

    public var subcomposeState: SubcomposeState? = null

    public val modifierBlock: (LayoutTreeNode, ParentComposition) -> Unit = { _, parent ->
        requireSubcomposeState().compositionParent = parent
    }
    public val contentBlock: (LayoutTreeNode, Function2<Any?, Any?, Any?>) -> Unit = { node, block ->
        val state = requireSubcomposeState()
        node.setMeasurePolicy(ContentUpdate(state, block, state.fallbackPolicy))
    }
    public val measureBlock: (LayoutTreeNode, SubcomposeMeasureHolder) -> Unit = { node, _ ->
        // The state lives on the node so it survives a new holder.
        var state = node.subcomposeState
        if (state == null) {
            state = SubcomposeState(node, slotPolicy)
            node.subcomposeState = state
        }
        subcomposeState = state
        requireSubcomposeState().ensureConsistent()
        requireSubcomposeState().run {
            // Policies are compared by identity, so an equal but distinct policy object still
            // resets the slots and requests a remeasure of the root.
            if (this.slotPolicy !== this@SubcomposeMeasureHolder.slotPolicy) {
                this.slotPolicy = this@SubcomposeMeasureHolder.slotPolicy
                resetSlots(false)
                root.requestRemeasure()
            }
        }
    }

    public fun requireSubcomposeState(): SubcomposeState {
        return subcomposeState
            ?: throw IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout")
    }

    /**
     * Every member but dispose has a no-op or zero default, so an implementation must supply only
     * dispose.
     */
    public interface SubcomposeSlotListener {
        public fun visitNodes(visitor: NodeTraversal.Scope.Visitor) {}

        public fun measureSlot(index: Int, constraints: Long) {}

        public fun getChildCount(): Int = 0

        public fun dispose()
    }
}
