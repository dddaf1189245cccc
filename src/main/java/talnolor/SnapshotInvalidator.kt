/*
 * Batches invalidations of nodes that read a key. Four parallel lists pair layout nodes and
 * modifier nodes with a key each, so entry i of a node list goes with entry i of its state list.
 * performInvalidation passes one callback to the owner. That callback walks the subtree of each
 * attached queued node, layout nodes first, and collects the ModifierNodes whose consumer element
 * read the key. It then clears the queues and calls updateConsumer once per collected node.
 */
package talnolor

import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import java.util.HashSet
import kotlin.jvm.internal.Lambda

class SnapshotInvalidator(
    @JvmField val owner: AndroidComposeView
) {
    /**
     * True from the moment a callback is passed to the owner until that callback starts running;
     * while true, further calls pass nothing.
     */
    @JvmField
    var invalidationPending = false

    @JvmField
    val modifierNodes = NodeList<ModifierNode>(arrayOfNulls(16))
    @JvmField
    val modifierNodeStates = NodeList<LocalKey<*>>(arrayOfNulls(16))
    @JvmField
    val layoutNodes = NodeList<LayoutNode>(arrayOfNulls(16))
    @JvmField
    val layoutNodeStates = NodeList<LocalKey<*>>(arrayOfNulls(16))

    fun performInvalidation() {
        if (!invalidationPending) {
            invalidationPending = true
            owner.d0(object : Lambda<Any>(0), Invokable0 {
                override fun invoke(): Any? {
                    invalidationPending = false
                    // A set, so a node reached from several queued entries is updated only once.
                    val invalidatedNodes = HashSet<ModifierNode>()

                    val layoutNodeContent = layoutNodes.content
                    val layoutNodeCount = layoutNodes.size
                    for (i in 0 until layoutNodeCount) {
                        val layoutNode = layoutNodeContent[i] as LayoutNode
                        val anchor = layoutNodeStates.content[i] as LocalKey<*>
                        // The walk starts at the head of the node's modifier chain. A detached
                        // head is skipped, because visitSubtreeIf rejects unattached nodes.
                        val head = layoutNode.nodeChain.head
                        if (head.isAttached) {
                            visitSubtreeIf(head, anchor, invalidatedNodes)
                        }
                    }
                    // Both lists are cleared together after the loop, so the remaining indices
                    // stay paired.
                    layoutNodes.clear()
                    layoutNodeStates.clear()

                    val modifierNodeContent = modifierNodes.content
                    val modifierNodeCount = modifierNodes.size
                    for (i in 0 until modifierNodeCount) {
                        val modifierNode: Modifier.Node = modifierNodeContent[i] as ModifierNode
                        val anchor = modifierNodeStates.content[i] as LocalKey<*>
                        // Detached modifier nodes are skipped for the same reason as detached
                        // layout heads.
                        if (modifierNode.isAttached) {
                            visitSubtreeIf(modifierNode, anchor, invalidatedNodes)
                        }
                    }
                    modifierNodes.clear()
                    modifierNodeStates.clear()

                    // Consumers are updated only after both walks have finished reading the
                    // queues.
                    for (node in invalidatedNodes) {
                        node.updateConsumer()
                    }
                    return UnitValue.INSTANCE
                }
            })
        }
    }

    companion object {
        /**
         * Walks the subtree below [traverseDownIf] and collects the nodes that read [anchor].
         * A branch is not descended further once a node in it provides [anchor] itself.
         */
        @JvmStatic
        fun visitSubtreeIf(
            traverseDownIf: Modifier.Node,
            anchor: LocalKey<*>,
            invalidatedNodes: HashSet<ModifierNode>
        ) {
            if (!traverseDownIf.node.isAttached) {
                Checks.throwIllegalState("visitSubtreeIf called on an unattached node")
            }
            // Explicit stack for a depth-first walk. If self has no child in its chain,
            // NodeTraversal.addChildren seeds the stack; otherwise the walk starts at that child.
            val stack = NodeList<Modifier.Node>(arrayOfNulls(16))
            val self = traverseDownIf.node
            val firstChild = self.child
            if (firstChild == null) {
                NodeTraversal.addChildren(stack, self)
            } else {
                stack.add(firstChild)
            }
            // Each pop handles one node. Once a provider of anchor is found, continue@outer drops
            // the rest of that chain and does not push its children.
            outer@ while (true) {
                var size = stack.size
                if (size == 0) {
                    return
                }
                size--
                val node = stack.removeAt(size) as Modifier.Node
                // 0x20 marks nodes that take part in local value lookups
                if ((node.aggregateChildKindSet and 0x20) != 0) {
                    // Walks node and every node chained below it through child.
                    var current: Modifier.Node? = node
                    while (current != null) {
                        if ((current.kindSet and 0x20) != 0) {
                            var candidate: Modifier.Node? = current
                            var pending: NodeList<Modifier.Node>? = null
                            // Visits this node and, for delegating nodes, their flagged delegates.
                            // pending holds delegates while more than one is flagged.
                            while (candidate != null) {
                                if (candidate is LocalProviderNode) {
                                    if (candidate is ModifierNode) {
                                        if (candidate.element is LocalConsumer && candidate.readValues.contains(anchor)) {
                                            invalidatedNodes.add(candidate)
                                        }
                                    }
                                    if (candidate.providedValues().contains(anchor)) {
                                        continue@outer
                                    }
                                } else if ((candidate.kindSet and 0x20) != 0 && candidate is DelegatingNode) {
                                    // Flagged delegates are counted. With A alone, A becomes the
                                    // candidate. With A then B, A moves to pending, candidate
                                    // becomes null, and B is added, giving pending [A, B].
                                    var delegate: Modifier.Node? = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x20) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeList(arrayOfNulls(16))
                                                }
                                                if (candidate != null) {
                                                    pending.add(candidate)
                                                    candidate = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one flagged delegate, that delegate is examined
                                    // next without touching pending.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next candidate is taken from pending.
                                candidate = NodeTraversal.pop(pending)
                            }
                        }
                        current = current.child
                    }
                }
                // Reached when no flagged node in this chain provided anchor, so the walk
                // continues into the node's children.
                NodeTraversal.addChildren(stack, node)
            }
        }
    }
}
