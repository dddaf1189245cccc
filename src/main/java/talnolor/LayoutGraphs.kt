/*
 * Orders and walks graphs of LayoutNode objects identified by index. computeOrder builds one node
 * per index from the edges and spreads the BEFORE and AFTER sides along the graph, then returns
 * the nodes without predecessors. markReachable, maxLevel and assignLevels walk depth-first from a
 * given node. The flags and levels arrays are shared across recursive calls and indexed by
 * node.index, so they must hold at least one slot per index.
 */
package talnolor

object LayoutGraphs {
    @JvmStatic
    public fun markReachable(node: LayoutNode, flags: BooleanArray, nodes: ArrayList<LayoutNode>) {
        // The filter is a lazy sequence, so a successor flagged by an earlier sibling's recursion
        // is skipped here; the starting node itself is added only if some path leads back to it.
        val successors = node.successors.asSequence().filter { !flags[it.index] }
        for (successor in successors) {
            nodes.add(successor)
            flags[successor.index] = true
            markReachable(successor, flags, nodes)
        }
    }

    @JvmStatic
    public fun maxLevel(root: LayoutNode): Int {
        // Returns the largest index below and including root, e.g. root 2 with children 5 and 3,
        // where 3 has child 7, gives 7. There is no visited set, so the graph must be acyclic.
        var level = root.index
        for (child in root.successors) {
            val childMax = maxLevel(child)
            if (childMax > level) {
                level = childMax
            }
        }
        return level
    }

    @JvmStatic
    public fun assignLevels(levels: Array<LayoutNode?>, info: List<LayoutItem>, multiParents: ArrayList<LayoutNode>, singleParents: ArrayList<LayoutNode>, currentNode: LayoutNode) {
        val index = currentNode.index
        // A filled slot marks the node as visited, so each node is sorted into exactly one list
        // even if reached along several paths.
        if (levels[index] == null) {
            when (info[index].nodeKind()) {
                // Nodes whose info entry has the second declared NodeKind go to multiParents;
                // every other kind goes to singleParents.
                NodeKind.values()[1] -> multiParents.add(currentNode)
                else -> singleParents.add(currentNode)
            }
            levels[index] = currentNode
            for (successor in currentNode.successors) {
                assignLevels(levels, info, multiParents, singleParents, successor)
            }
        }
    }

    @JvmStatic
    public fun computeOrder(edges: Iterable<LayoutEdge>, count: Int): ArrayList<LayoutNode> {
        val before = BooleanArray(count)
        val after = BooleanArray(count)
        // Edge endpoints index this array, so they must lie in 0 until count or be -2.
        var processed = Array(count) { index -> LayoutNode(index) }
        var hasOrdering = false
        for (edge in edges) {
            val end = edge.end
            val start = edge.start
            // An open end (-2) places the other node before or after all others
            if (end == -2) {
                before[start] = true
            } else if (start == -2) {
                after[end] = true
            } else {
                val startNode = arrayOf(processed[start])
                val endNode = arrayOf(processed[end])
                startNode[0].connectTo(endNode)
                endNode[0].connectFrom(startNode)
                // Skipping hasOrdering here means that only edges with an open end turn on the
                // side propagation below.
                continue
            }
            hasOrdering = true
        }
        if (hasOrdering) {
            for (i in 0 until count) {
                // A node marked both before and after ends up BEFORE, because the after check sits
                // in the else branch.
                if (before[i]) {
                    processed[i].side = NodeSide.BEFORE
                } else if (after[i]) {
                    processed[i].side = NodeSide.AFTER
                }
            }

            val beforeQueue = ArrayDeque<Int>()
            beforeQueue.addAll(before.indices.filter { index -> before[index] })
            // Breadth-first pass backwards over predecessors, e.g. edges 0→1 and 1→-2 mark 1
            // BEFORE, and then 0 as well.
            while (!beforeQueue.isEmpty()) {
                val currentBefore = processed[beforeQueue.removeFirst()]
                // Propagated nodes are flagged as before too, so a node reached twice is queued
                // once.
                val predecessors = currentBefore.predecessors.asSequence().filter { !before[it.index] }
                for (predecessor in predecessors) {
                    predecessor.side = NodeSide.BEFORE
                    before[predecessor.index] = true
                    beforeQueue.addLast(predecessor.index)
                }
            }

            // Mirror of the pass above, carrying AFTER forwards to every successor of a node with
            // an open start.
            val afterQueue = ArrayDeque<Int>()
            afterQueue.addAll(after.indices.filter { index -> after[index] })
            while (!afterQueue.isEmpty()) {
                val currentAfter = processed[afterQueue.removeFirst()]
                val successors = currentAfter.successors.asSequence().filter { !after[it.index] }
                for (successor in successors) {
                    successor.side = NodeSide.AFTER
                    after[successor.index] = true
                    afterQueue.addLast(successor.index)
                }
            }
        }
        // Entry nodes are chosen regardless of side, e.g. count 3 with edges 0→1 and 2→1 gives
        // nodes 0 and 2.
        val entryNodes = ArrayList<LayoutNode>()
        for (node in processed) {
            if (node.predecessors.isEmpty()) {
                entryNodes.add(node)
            }
        }
        return entryNodes
    }
}
