/*
 * Routes target events through two links: prevTarget, the descendant node last hit by onMoved, and
 * nextTarget, a fallback target. onMoved hit-tests descendants and issues enter, move and exit
 * calls as the choice changes; other callbacks forward to whichever link is set, and onEnded and
 * L1 clear both links.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView

class TraversalDelegateNode(@Suppress("UNUSED_PARAMETER") source: Any?) : Modifier.Node(), ProviderInterface,
    EventTarget, SizeAwareNode {
    /**
     * Gets events while no descendant is chosen; onMoved exits it when a descendant takes over and
     * re-enters it when all are left.
     */
    @JvmField
    var nextTarget: EventTarget? = null
    @JvmField
    var prevTarget: TraversalDelegateNode? = null
    override val kind: TraversalKey = TraversalKey

    constructor() : this(null)

    /**
     * prevTarget is nulled first, so nextTarget is cleared as well.
     */
    override fun L1() {
        prevTarget = null
        nextTarget = prevTarget
    }

    @JvmField
    var pointerSize: Long = 0L
    override fun onSizeChanged(size: Long) {
        pointerSize = size
    }

    /**
     * Four cases follow the hit test: none to descendant exits nextTarget, descendant to none
     * re-enters nextTarget, one descendant to another exits the old one, and no change only
     * forwards the move. In every change the new target is entered and moved before the old one is
     * exited.
     */
    override fun onMoved(event: TargetEvent) {
        val prevTarget = this.prevTarget
        // Keep the current target while the event stays inside it, otherwise search the attached descendants.
        val newNextTarget = if (prevTarget != null
            && prevTarget.isPointInBounds(TargetEvents.positionOf(event))
        ) {
            prevTarget
        } else {
            var newNextTarget: ProviderInterface? = null
            // A detached node searches nothing, so the result is null.
            if (node.isAttached) {
                NodeChainUtils.visitDescendants(this) {
                    val candidate = it as TraversalDelegateNode
                    // The first descendant in visit order that is in the owner's g.b collection
                    // and contains the position wins.
                    if ((requireOwner() as AndroidComposeView).g.b.contains(candidate) &&
                        candidate.isPointInBounds(TargetEvents.positionOf(event))
                    ) {
                        newNextTarget = it
                        return@visitDescendants TraversalResult.CancelTraversal
                    }
                    return@visitDescendants TraversalResult.ContinueTraversal
                }
            }
            newNextTarget
        } as TraversalDelegateNode?

        if (newNextTarget != null && prevTarget == null) {
            newNextTarget.onEntered(event)
            newNextTarget.onMoved(event)
            nextTarget?.onExited(event)
        } else if (newNextTarget == null && prevTarget != null) {
            nextTarget?.let {
                it.onEntered(event)
                it.onMoved(event)
            }
            prevTarget.onExited(event)
        } else if (newNextTarget != prevTarget) {
            newNextTarget?.let {
                it.onEntered(event)
                it.onMoved(event)
            }
            prevTarget?.onExited(event)
        } else {
            if (newNextTarget != null) newNextTarget.onMoved(event) else nextTarget?.onMoved(event)
        }

        this.prevTarget = newNextTarget
    }

    override fun onEnded(event: TargetEvent) {
        // Ends the event on this node first, then on every attached descendant.
        val visitor = { target: TraversalDelegateNode ->
            if (!target.node.isAttached) {
                TraversalResult.SkipSubtreeAndContinueTraversal
            } else {
                target.nextTarget?.onEnded(event)
                target.nextTarget = null
                target.prevTarget = null
                TraversalResult.ContinueTraversal
            }
        }
        // A detached node skips its own subtree, so no descendant is ended either.
        if (visitor(this) != TraversalResult.ContinueTraversal) return
        NodeChainUtils.visitDescendants(this, visitor)
    }

    override fun onEntered(event: TargetEvent) {
        if (nextTarget == null) {
            prevTarget?.onEntered(event)
        } else {
            nextTarget!!.onEntered(event)
        }
    }

    /**
     * Unlike onEntered and onUpdated, prevTarget is preferred; with no link set the result is
     * false.
     */
    override fun onStarted(event: TargetEvent): Boolean {
        return if (prevTarget == null) {
            nextTarget?.onStarted(event) ?: false
        } else {
            prevTarget!!.onStarted(event)
        }
    }

    /**
     * Only prevTarget is cleared, so nextTarget keeps receiving later events.
     */
    override fun onExited(event: TargetEvent) {
        nextTarget?.onExited(event)
        prevTarget?.onExited(event)
        prevTarget = null
    }

    override fun onUpdated(event: TargetEvent) {
        if (nextTarget == null) {
            prevTarget?.onUpdated(event)
        } else {
            nextTarget!!.onUpdated(event)
        }
    }
}
