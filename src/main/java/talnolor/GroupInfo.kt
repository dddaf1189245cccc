package talnolor

class GroupInfo {
    var children: ArrayList<Any>? = null

    /**
     * Whether [holder] is a child of this group or of one of its nested groups.
     */
    fun containsItem(holder: GroupKeyHolder): Boolean {
        // The search is depth-first and matches a holder by equality.
        val children = children
        if (children != null) {
            val childCount = children.size
            for (childIndex in 0 until childCount) {
                val child = children.get(childIndex)
                // child is matching group key holder
                if (child == holder) {
                    return true
                }
                // scan subgroups
                if (child is GroupInfo) {
                    if (child.containsItem(holder)) return true
                }
            }
        }
        return false
    }

    /**
     * Removes [holder] from this group and its nested groups; nested groups left empty are removed too.
     * Returns false when this group is left without children.
     */
    fun removeItem(holder: GroupKeyHolder): Boolean {
        val children = children
        if (children != null) {
            // Iterating backwards keeps removeAt from shifting children that have not been visited
            // yet.
            for (childIndex in children.size - 1 downTo 0) {
                val child = children.get(childIndex)
                // drop matching group holder
                if (child is GroupKeyHolder) {
                    // Every equal holder is removed, not only the first one.
                    if (child == holder) children.removeAt(childIndex)
                } else {
                    // scan subgroups
                    if ((child is GroupInfo)) {
                        // A nested group that reports itself empty is removed from this list.
                        if (!child.removeItem(holder)) children.removeAt(childIndex)
                    }
                }
            }
            // group has no children left -> drop its list
            if (children.isEmpty()) {
                // The list is set to null rather than kept empty, so a later call on this group
                // returns true.
                this.children = null
                return false
            }
        }
        return true
    }

    fun root(): GroupInfo {
        // the last nested group in the children list is followed
        val children = children
        var currentGeneration: GroupInfo? = null
        if (children != null) {
            // Only the last nested group in the list is followed; the recursion is as deep as the
            // nesting.
            for (childIndex in children.size - 1 downTo 0) {
                val child = children.get(childIndex)
                if (child is GroupInfo) {
                    currentGeneration = child
                    break
                }
            }
        }
        // without a nested group this group is the end of the chain
        return if (currentGeneration == null) this else currentGeneration.root()
    }
}
