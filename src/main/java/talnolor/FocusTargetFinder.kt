/*
 * Searches the modifier node chain of an AndroidOwner for focus target nodes. findTargetNode walks
 * from the chain head through nodes whose kind set has bit 8, descends into their delegates, and
 * returns the first FocusTargetNode its predicate accepts. findFocusTargetNode only accepts nodes
 * where isTarget holds. findFocusTargetInfo takes the first such node of any kind and wraps its
 * focus coordinator in a ScoredEntry.
 */
package talnolor

import androidx.compose.ui.Modifier

public object FocusTargetFinder {
  public fun findFocusTargetInfo(owner: AndroidOwner, isWindowAccessRestricted: Boolean): ScoredEntry {
    // The !! throws if the chain holds no FocusTargetNode at all.
    val focusModifier = findTargetNode(owner) { true }!!
    val findFocusTarget = focusModifier.getFocusCoordinator()
    val semanticsConfig = owner.semanticsConfiguration
    // A missing semantics configuration is replaced by a new default SemanticsConfiguration.
    return ScoredEntry(findFocusTarget, isWindowAccessRestricted, owner, semanticsConfig ?: SemanticsConfiguration())
  }

  public fun findFocusTargetNode(owner: AndroidOwner): FocusTargetNode? {
    return findTargetNode(owner) { it.isTarget() }
  }

  // Walks the node chain from its head, following delegates, and returns the first
  // node of kind bit 8 that is a FocusTargetNode accepted by the predicate.
  private inline fun findTargetNode(owner: AndroidOwner, predicate: (FocusTargetNode) -> Boolean): FocusTargetNode? {
    val head = owner.nodes.head
    var nodeInfo: Modifier.Node? = null
    // aggregateChildKindSet covers this node and the nodes after it, so a clear bit 8 on the head
    // means nothing in the chain can match.
    if ((head.aggregateChildKindSet and 8) != 0) {
      var node: Modifier.Node? = head
      l3@
      while (node != null) {
        if ((node.kindSet and 8) != 0) {
          var node2: Modifier.Node? = node
          var stack: NodeList<Modifier.Node>? = null
          l2@
          while (node2 != null) {
            if (node2 is FocusTargetNode) {
              if (predicate(node2)) {
                nodeInfo = node2
                break@l3
              }
            } else if ((node2.kindSet and 8) != 0 && node2 is DelegatingNode) {
              var count = 0
              var delegate: Modifier.Node? = node2.delegate
              while (delegate != null) {
                if ((delegate.kindSet and 8) != 0) {
                  count += 1
                  // The first matching delegate is followed directly without using the stack, and
                  // the 16-slot stack is only allocated once a second match appears.
                  if (count == 1) {
                    node2 = delegate
                  } else {
                    if (stack == null) {
                      stack = NodeList(arrayOfNulls<Modifier.Node>(16))
                    }
                    if (node2 != null) {
                      stack.add(node2)
                      node2 = null
                    }
                    stack.add(delegate)
                  }
                }
                delegate = delegate.child
              }
              // With exactly one matching delegate, the loop continues on it instead of popping
              // the stack.
              if (count == 1) {
                continue@l2
              }
            }
            node2 = pop(stack)
          }
        }
        // Stops as soon as no node further down the chain carries bit 8.
        if ((node.aggregateChildKindSet and 8) == 0) {
          break
        }
        node = node.child
      }
    }
    return nodeInfo as FocusTargetNode?
  }

}
