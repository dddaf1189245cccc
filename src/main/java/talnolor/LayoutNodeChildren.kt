/*
 * Decides, for the node behind a measure scope, whether its children's lookahead measurables or
 * their regular measurables should be returned. getChildren asks isLookingAhead once for the
 * parent node, then applies that single answer to every child. isLookingAhead maps the node's
 * layout-state ordinal to a flag and climbs to the parent for ordinal 4.
 */
package talnolor

object LayoutNodeChildren {
    fun getChildren(scope: LayoutMeasureScope): ArrayList<Any?> {
        // Throws ClassCastException if the scope is not a LayoutNodeMeasureScope.
        val node = (scope as LayoutNodeMeasureScope).layoutNode
        val useLookahead = isLookingAhead(node)
        val children = node.children
        val result = ArrayList<Any?>(children.size)
        for (index in children.indices) {
            val child = children[index]
            // The result has one entry per child, in child order; an empty child list gives an
            // empty result.
            result.add(if (useLookahead) child.lookaheadMeasurables else child.measurables)
        }
        return result
    }

    fun isLookingAhead(node: AndroidOwner): Boolean {
        // Branches follow the ordinal of the node's layout state
        return when (node.layoutDelegate.layoutState.ordinal) {
            0 -> false
            1 -> true
            2 -> false
            3 -> true
            // This recursion walks up the ancestors until it reaches a node whose state is not
            // ordinal 4. It throws if it reaches the root first.
            4 -> {
                // An idle node takes the state of its parent
                val parent = node.parent ?: throw IllegalArgumentException("no parent for idle node")
                isLookingAhead(parent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
