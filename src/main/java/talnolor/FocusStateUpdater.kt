/*
 * Sends focus events to the pending FocusEventListener nodes held in focusState.focusedChildren,
 * based on the current focus target, then calls the apply-changes listener and clears the queued
 * state. With no focused node every listener becomes inactive. Otherwise listeners found among the
 * target's ancestors, across layout node boundaries, get its state or ActiveParent. Those left
 * over become inactive. Each listener is removed once notified, so it gets a single event per run.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

class FocusStateUpdater(private val focusState: FocusUpdateQueue) : () -> Unit {
    override fun invoke() {
        val node: FocusTargetNode? = focusState.getProperty.invoke()
        val nodes = focusState.pending
        val nodeParent = focusState.focusedChildren
        if (node == null) {
            /* No focused node, so every pending event node becomes inactive. */
            nodeParent.forEach { it.onFocusEvent(FocusStatus.Inactive) }
        } else if (node.n) {
            // V1 runs only when the focused node itself is in the pending set.
            if (nodes.contains(node)) node.V1()

            /* Pending event nodes among the ancestors get the node's state, or ActiveParent once
               more than one focus target has been passed. */
            val nodeState = node.U1()
            // a_4.n must hold before the walk, or an IllegalStateException is thrown.
            if (!node.a_4.n) {
                throwIllegalState("visitAncestors called on an unattached node")
            }
            // The walk starts at the node's own chain entry, so the node itself can be the first
            // focus target counted.
            var ancestor: androidx.compose.ui.d.c? = node.a_4
            var layoutNode: LayoutTreeNode? = layoutNodeOf(node)
            var focusTargetCount = 0
            while (layoutNode != null) {
                // A layout node's chain is scanned only when its head's d has any 0x1400 bit set.
                if ((layoutNode.nodes.head.d and 0x1400) != 0) {
                    while (ancestor != null) {
                        val kindSet = ancestor.c_3
                        if ((kindSet and 0x1400) != 0) {
                            if ((kindSet and 0x400) != 0) {
                                // With a focused target and one focus-target ancestor above it,
                                // listeners before that ancestor see count 1 and get nodeState,
                                // while listeners beyond it see 2 and get ActiveParent.
                                focusTargetCount++
                            }
                            if (ancestor is FocusEventListenerNode && nodeParent.contains(ancestor)) {
                                if (focusTargetCount <= 1) {
                                    ancestor.onFocusEvent(nodeState)
                                } else {
                                    ancestor.onFocusEvent(FocusStatus.ActiveParent)
                                }
                                // Removal keeps the listener out of the final Inactive pass.
                                nodeParent.remove(ancestor)
                            }
                        }
                        ancestor = ancestor.e_3
                    }
                }
                layoutNode = layoutNode.parent
                // Each parent layout node is scanned from its tail.
                ancestor = layoutNode?.nodes?.tail
            }

            /* The remaining event nodes become inactive. */
            nodeParent.forEach { it.onFocusEvent(FocusStatus.Inactive) }
        }

        /** Notify the listener and reset the state variables. */
        focusState.onRequestApplyChangesListener.invoke()
        focusState.pending.clear()
        focusState.focusedChildren.clear()
        focusState.running = false
    }
}
