package talnolor

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties

import java.util.ArrayList

/**
 * A node in the semantics tree, created for a [layoutNode] with its [configuration].
 */
class ScoredEntry internal constructor(
    internal val coordinatorOwner: androidx.compose.ui.Modifier.Node,
    internal val isVirtual: Boolean,
    internal val layoutNode: AndroidOwner,
    internal val configuration: SemanticsConfiguration
) {
    /**
     * Unique identifier for this node.
     */
    val id: Int = layoutNode.semanticsId

    /**
     * Bounds of this node relative to the root, or [ScoreValues.EMPTY] when it is not attached.
     */
    val boundsInRoot: ScoreValues
        get() {
            // The inner return leaves the getter; a missing or detached coordinator yields EMPTY.
            return getCoordinator()?.takeIf { it.tail().isAttached }?.let { coordinator ->
                return CoordinateBounds.findRoot(coordinator).boundsOf(coordinator, true)
            }
                ?: ScoreValues.EMPTY
        }

    /**
     * Bounds of this node in the window, or [ScoreValues.EMPTY] when it is not attached.
     */
    val boundsInWindow: ScoreValues
        get() {
            return getCoordinator()?.takeIf { it.tail().isAttached }?.let { coordinator ->
                return CoordinateBounds.boundsInWindow(coordinator)
            }
                ?: ScoreValues.EMPTY
        }

    /**
     * True for a node created by [newChild].
     */
    var isRoot: Boolean = false

    /**
     * Semantics information of this node prior to having been merged with any ancestor/descendants.
     */
    val unmergedConfig: SemanticsConfiguration
        get() = configuration

    /**
     * The configuration of this node; when [isMergingSemantics] is true, a copy with the
     * configurations of the non-merging descendants merged in.
     */
    val config: SemanticsConfiguration
        get() {
            // Computed on every access; the copy keeps the merge from changing the node's own
            // configuration.
            if (isMergingSemantics) {
                val mergedConfig = configuration.copy()
                // The fresh list is only scratch space for the recursive collection.
                addChildrenTo(ArrayList(), mergedConfig)
                return mergedConfig
            }
            return configuration
        }

    /**
     * The node that a node created by [newChild] belongs to.
     */
    internal var parent: ScoredEntry? = null

    /**
     * Indicates whether descendants are merged into this node.
     */
    internal val isMergingSemantics: Boolean
        get() = isVirtual && configuration.isMergingSemanticsOfDescendants

    // true when this node has no children and no ancestor that merges its descendants
    val isUnmergedLeafNode: Boolean
        get() {
            // A node from newChild is never a leaf; otherwise any merging ancestor makes the
            // answer false.
            if (!isRoot && getChildren(false, true).isEmpty()) {
                var node = layoutNode.parentNode()
                while (node != null) {
                    val nodeConfig = node.collapsedSemantics()
                    if (nodeConfig != null && nodeConfig.isMergingSemanticsOfDescendants) {
                        break
                    }
                    node = node.parentNode()
                }
                return node == null
            }
            return false
        }

    /**
     * Returns the child [ScoredEntry]s of this node: its merged children when it merges its
     * descendants, otherwise its unmerged children. A node that clears its semantics has none
     * unless [includeDeactivatedChildren] is true.
     */
    fun getChildren(
        includeDeactivatedChildren: Boolean = !isVirtual,
        sortWithCoordinates: Boolean = false
    ): List<ScoredEntry> {
        // By default a virtual node hides the children of a clearing node and a non-virtual one
        // shows them.
        if (!includeDeactivatedChildren && configuration.isClearingSemantics) return listOf()
        // On the merging path the list is scratch space and mergedChildren is what gets returned.
        val list = ArrayList<ScoredEntry>()
        return if (isMergingSemantics) {
            val mergedChildren = ArrayList<ScoredEntry>()
            collectMergedNodes(list, mergedChildren)
            mergedChildren
        } else {
            collectChildren(list, sortWithCoordinates)
        }
    }

    fun newChild(role: SemanticsRole?, method: UnaryFunction<in SemanticsScope, Unit>): ScoredEntry {
        // The child starts neither merging nor clearing, then the handler fills in its properties.
        val childConfiguration = SemanticsConfiguration().apply {
            this.isMergingSemanticsOfDescendants = false
            this.isClearingSemantics = false
            method.invoke(this)
        }
        return ScoredEntry(
            SemanticsActionModifier(method),
            false,
            AndroidOwner(id + if (role != null) 1000000000 else 2000000000, true),
            childConfiguration
        ).apply {
            // These two fields make the child borrow its owner's coordinator and stand in for its
            // owner as parent.
            isRoot = true
            parent = this@ScoredEntry
        }
    }

    /**
     * Returns the [NodeCoordinator] used for the bounds of this node; a node created by
     * [newChild] uses the one of the node it belongs to.
     */
    fun getCoordinator(): NodeCoordinator? {
        // A node from newChild has no layout of its own and uses the one of the node it belongs
        // to.
        if (isRoot) {
            return getMergedConfig()?.getCoordinator()
        }

        val focusAnchorNode = FocusTargetFinder.findFocusTargetNode(layoutNode)

        return CoordinatorLookup.requireCoordinator(focusAnchorNode ?: coordinatorOwner, 8)
    }

    /**
     * Collects the unmerged children of this node into [list]; a node created by [newChild] has
     * none. With [sortWithCoordinates], a merging node also gets children for its role and for
     * the first entry of its content description.
     */
    fun collectChildren(list: ArrayList<ScoredEntry>, sortWithCoordinates: Boolean): List<ScoredEntry> {
        // Nodes from newChild never have children.
        if (isRoot) {
            return listOf()
        }
        collectSemanticsNodes(this.layoutNode, list)
        if (sortWithCoordinates) {
            val roleFromConfig = configuration.getOrNull(SemanticsProperties.Role)
            // The role child is added only to a merging node that already has other children.
            if (roleFromConfig != null && configuration.isMergingSemanticsOfDescendants && list.isNotEmpty()) {
                list.add(newChild(roleFromConfig, SemanticsRoleHandler(roleFromConfig)))
            }
            val searchKey = SemanticsProperties.ContentDescription
            if (configuration.props.contains(searchKey) && list.isNotEmpty() &&
                configuration.isMergingSemanticsOfDescendants
            ) {
                val searchText: String? =
                    configuration.getOrNull(searchKey)?.firstOrNull()
                if (searchText != null) {
                    list.add(0, newChild(null, SemanticsTextHandler(searchText)))
                }
            }
        }
        return list
    }

    /**
     * For all the children LayoutNode, this will find the corresponding first
     * top level ScoredEntry in their hierarchical tree and add it to the list.
     */
    fun collectSemanticsNodes(currentNode: AndroidOwner, list: ArrayList<ScoredEntry>) {
        val children = currentNode.children()
        val content = children.content
        // The bound is children.size, not the length of content.
        for (index in 0 until children.size) {
            val layoutNode = content[index] as AndroidOwner
            // Detached or deactivated layout nodes are skipped with their whole subtree.
            if (layoutNode.isAttached() && !layoutNode.isDeactivated) {
                // A layout node carrying semantics gives an entry and ends that branch; others are
                // searched through, so only the topmost entries of each branch are added.
                if (layoutNode.nodes.has(8)) {
                    list.add(
                        FocusTargetFinder.findFocusTargetInfo(
                            layoutNode,
                            isVirtual
                        )
                    )
                } else {
                    collectSemanticsNodes(
                        layoutNode,
                        list
                    )
                }
            }
        }
    }

    /**
     * Collects the closest merging descendants of this node into [mergedChildren], skipping
     * nodes that clear their semantics.
     */
    fun collectMergedNodes(list: ArrayList<ScoredEntry>, mergedChildren: ArrayList<ScoredEntry>) {
        // The list is shared by the whole recursion; only the entries this call added, from
        // listSize on, are examined.
        val listSize = list.size
        collectChildren(list, false)
        for (idx in listSize until list.size) {
            val node = list[idx]
            // A merging node is kept without descending into it; a clearing node ends the descent
            // and is dropped.
            if (node.isMergingSemantics) mergedChildren.add(node)
            else if (!node.configuration.isClearingSemantics) {
                node.collectMergedNodes(list, mergedChildren)
            }
        }
    }

    /**
     * Merges the configurations of the non-merging descendants into [mergedConfig].
     */
    fun addChildrenTo(list: ArrayList<ScoredEntry>, mergedConfig: SemanticsConfiguration) {
        // A clearing node adds nothing from below it.
        if (configuration.isClearingSemantics) return
        val listSize = list.size
        collectChildren(list, false)
        for (idx in listSize until list.size) {
            val node = list[idx]
            // Merging descendants keep their own configuration and are not folded in.
            if (node.isMergingSemantics) continue
            mergedConfig.mergeChild(node.configuration)
            node.addChildrenTo(list, mergedConfig)
        }
    }

    /**
     * Returns [parent] if set, otherwise the node of the closest ancestor with semantics; for a
     * virtual node an ancestor that merges its descendants is preferred.
     */
    fun getMergedConfig(): ScoredEntry? {
        // Only nodes created by newChild have parent set.
        parent?.let { parent ->
            return parent
        }
        var node: AndroidOwner? = null
        val owner = layoutNode
        // A virtual node first looks for an ancestor that merges its descendants.
        if (isVirtual) {
            var parentLayoutNode = owner.parentNode()
            while (parentLayoutNode != null) {
                val mergedConfig = parentLayoutNode.collapsedSemantics()
                if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants) {
                    node = parentLayoutNode
                    break
                }
                parentLayoutNode = parentLayoutNode.parentNode()
            }
        }
        // Otherwise take the closest ancestor that has semantics; none means this is the root.
        if (node == null) {
            node = owner.parentNode()
            while (node != null) {
                if (node.nodes.has(8)) {
                    break
                }
                node = node.parentNode()
            }
        }
        if (node == null) return null
        return FocusTargetFinder.findFocusTargetInfo(
            node,
            isVirtual
        )
    }

    /**
     * Applies the same handler that built the child's configuration.
     */
    internal class SemanticsActionModifier(val owner: UnaryFunction<in SemanticsScope, Unit>) :
        androidx.compose.ui.Modifier.Node(),
        PointerInputHandler2 {
        override fun applySemantics(scope: SemanticsScope) {
            owner.invoke(scope)
        }
    }
}
