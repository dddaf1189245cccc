/*
 * Orders focus target nodes so that attached nodes come before detached ones. Two attached nodes
 * with different owners are ordered by the place order of the first ancestor where their chains
 * differ, with both chains walked from the root. Nodes that share an owner compare as equal, and
 * so do two detached nodes.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

@Suppress("ComparatorNotTransitive")
object FocusModifierComparator : Comparator<FocusTargetNode> {
    override fun compare(first: FocusTargetNode, second: FocusTargetNode): Int {
        if (FocusUtils.isAttached(first) && FocusUtils.isAttached(second)) {
            val owner = NodeTraversal.findOwner(first)
            val otherOwner = NodeTraversal.findOwner(second)
            if (owner != otherOwner) {
                // Ancestor chains ordered from the root down to the node itself
                val ancestors = generateSequence(owner) { it.getParent() }.toList().asReversed()
                val otherAncestors = generateSequence(otherOwner) { it.getParent() }.toList().asReversed()
                // min is the last index valid in both chains. For example, chain sizes 4 and 6
                // give min 3, so levels 0 to 3 are compared.
                val min = minOf(ancestors.size - 1, otherAncestors.size - 1)
                for (i in 0..min) {
                    if (ancestors[i] != otherAncestors[i]) {
                        return ancestors[i].getPlaceOrder().compareTo(otherAncestors[i].getPlaceOrder())
                    }
                }
                // This is reached when every compared level matched, for example when one owner
                // lies on the other's ancestor chain.
                throw IllegalStateException(
                    "Could not find a common ancestor between the two FocusModifiers."
                )
            }
        } else {
            // Only one node is attached at this point, and it sorts first. Two detached nodes fall
            // through to 0.
            if (FocusUtils.isAttached(first)) {
                return -1
            }
            if (FocusUtils.isAttached(second)) {
                return 1
            }
        }
        return 0
    }
}
