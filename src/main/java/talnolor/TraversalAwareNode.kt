/*
 * Base for nodes that track a focus request, react to main-pass layout changes touching their own
 * items, and choose a pivot by traversing related nodes. Subclasses report which item indices they
 * own through hasItemAt and receive the chosen pivot through applyPivot. releaseFocus clears the
 * flag and, when its guard holds, has another node refresh its pivot or applies null.
 */
package talnolor

import kotlin.jvm.internal.Ref

abstract class TraversalAwareNode(pivot : Pivot?, bounds : Bounds?) : androidx.compose.ui.d.c(), ProviderInterface, PageLifecycle, ReadOnlyStore {
    var bounds : Bounds? = bounds
    var focusRequested : Boolean = false
    var pivot : Pivot? = pivot

    abstract fun applyPivot(pivotInfo : PivotInfo?)

    abstract fun hasItemAt(index : Int): Boolean

    @Override
    override fun L1() {
        this.releaseFocus()
    }

    /**
     * With bounds set, each edge is rounded to pixels with the layout node's density and the four
     * are packed left, top, right, bottom; without bounds the empty value is returned.
     */
    @Override
    override fun getDuration() : Long {
        val localBounds = this.bounds
        if(localBounds != null) {
            val layoutNode = NodeLayoutAccess.requireLayoutNode(this)
            val density = layoutNode.density
            return PackedInsets.Companion.pack(density.roundToPx(localBounds.left), density.roundToPx(localBounds.top), density.roundToPx(localBounds.right), density.roundToPx(localBounds.bottom))
        }else {
            return PackedInsets.EMPTY
        }
    }

    fun checkFocusTraversal() {
        var shouldRefresh = true

        // Every visited node is cast to TraversalAwareNode; the first with a pending focus request
        // stops the walk and suppresses the refresh.
        NodeTraversal.traverseWithAction(this, {
            node ->
            if((node as TraversalAwareNode).focusRequested) {
                shouldRefresh = false
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        })

        if(shouldRefresh) {
            this.refreshPivot()
        }
    }

    @Override
    override fun onDetach2() {
        this.releaseFocus()
    }

    @Override
    override fun onLayoutChanged(change : LayoutChange, pass : LayoutPass, frameTimeNanos : Long) {
        // Only main-pass changes that include an item this node owns are handled; type 4 requests
        // focus, type 5 releases it, and other types are ignored.
        if(pass == LayoutPass.Main) {
            val items = change.items as List<LayoutItem>
            if(items.any { this.hasItemAt(it.index) }) {
                when(change.type) {
                    4 -> {
                        this.focusRequested = true
                        this.checkFocusTraversal()
                    }
                    5 -> this.releaseFocus()
                    else -> return
                }
            }
        }
    }

    fun refreshPivot() {
        // The visitor leaves the node it finds in ref; without one, this node's own pivot is
        // applied.
        val ref = Ref.ObjectRef<Any?>()
        NodeTraversal.traverse(this, RefreshPivotVisitor(ref))
        val currentRef = ref.element
        // The found node's pivot wins only when non-null; otherwise this node's own pivot is used,
        // which may itself be null.
        var effectivePivot = if(currentRef == null) {
            this.pivot
        }else {
            val p = currentRef as TraversalAwareNode
            if(p.pivot == null) {
                this.pivot
            }else {
                p.pivot
            }
        }
        this.applyPivot(effectivePivot)
    }

    fun releaseFocus() {
        // Clearing the flag first turns repeated calls into no-ops.
        if(this.focusRequested) {
            this.focusRequested = false
            if(this.n) {
                val ref = Ref.ObjectRef<Any?>()
                NodeTraversal.traverse(this, ReleaseFocusVisitor(ref))
                val currentRef = ref.element
                if(currentRef != null) {
                    val p = currentRef as TraversalAwareNode
                    p.refreshPivot()
                }else {
                    this.applyPivot(null)
                }
            }
        }
    }

}
