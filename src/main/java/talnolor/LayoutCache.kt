/*
 * Caches per-key edge measurements for a view and tells the view and its root what to redo when
 * layout flags change. recalculate rebuilds measuredValues by walking each visible node's
 * coordinator chain up to the owner's and folding the results in through propagate. markDirty and
 * resolveParent read the change flags, so those flags must be set before either is called. The
 * subclass supplies how a packed value crosses one coordinator and which edge values each
 * coordinator holds.
 */
package talnolor

abstract class LayoutCache(view: ViewHost) {
    protected val view: Placeable = view as Placeable

    var dirty = true

    private val measuredValues = HashMap<FunctionReferenceHolder, Int>()

    var widthChanged = false
    var heightChanged = false
    var marginChanged = false
    var paddingChanged = false
    var borderChanged = false

    /**
     * widthChanged is not part of this check, so a width-only change makes resolveParent look
     * upward.
     */
    val hasChanges: Boolean
        get() {
            return marginChanged || heightChanged ||
                    paddingChanged || borderChanged
        }

    var cachedParent: ViewHost? = null
        private set

    protected abstract fun computeEdge(node: NodeCoordinator, edge: Long): Long
    protected abstract fun getEdgeDelta(node: NodeCoordinator, key: FunctionReferenceHolder): Int
    protected abstract fun getEdgeValues(node: NodeCoordinator): Map<FunctionReferenceHolder, Int>

    fun hasCachedParent(): Boolean {
        resolveParent()
        return cachedParent != null
    }

    fun markDirty() {
        dirty = true
        val parent: ViewHost? = (view as ViewHost).root
        if (parent == null) return

        // A margin change dismisses the root, otherwise a size change asks it for layout; padding
        // and border changes act on this view itself.
        if (marginChanged) {
            parent.dismiss()
        } else if (heightChanged || widthChanged) {
            parent.requestLayout()
        }
        if (paddingChanged) {
            (view as ViewHost).dismiss()
        }
        if (borderChanged) {
            (view as ViewHost).requestLayout()
        }

        parent.controller.markDirty()
    }

    fun recalculate() {
        val owner = (view as ViewHost)

        measuredValues.clear()

        // Dirty child caches are refreshed before their values are read; then the child's values
        // and every coordinator's edge values between it and the owner are pushed upward.
        owner.setOnUpdate { node ->
            if (node.isVisible) {
                if (node.controller.dirty) {
                    node.refresh()
                }
                for (entry in node.controller.measuredValues) {
                    propagate(entry.key, entry.value, node.state)
                }
                var pos = node.state.next!!
                while (pos != owner.state) {
                    for (key in getEdgeValues(pos).keys) {
                        propagate(key, getEdgeDelta(pos, key), pos)
                    }
                    pos = pos.next!!
                }
            }
        }

        // The owner's own edge values overwrite any propagated entry with the same key.
        measuredValues.putAll((getEdgeValues(owner.state)))
        dirty = false
    }

    // Walks from start up to the owner's coordinator, translating the packed position at each step.
    private fun propagate(key: FunctionReferenceHolder, delta: Int, start: NodeCoordinator) {
        var pos = start
        // The delta goes into both 32-bit halves as float bits, so either axis can be read at the
        // end; for example, 3 becomes 3.0f in each half.
        val packed = ((delta.toFloat().toRawBits().toLong() shl 32) or (delta.toFloat().toRawBits().toLong() and 0xffffffffL))
        var result = packed
        while (true) {
            do {
                result = computeEdge(pos, result)
                pos = pos.next!!
                if (pos == (view as ViewHost).state) {
                    // Horizontal keys read the low half and other keys the high half; for example,
                    // 2.6f rounds to 3.
                    var finalDelta = Math.round(
                        if (key is EdgeKeys.Horizontal) Float.fromBits((result and 0xffffffffL).toInt())
                        else Float.fromBits((result shr 32).toInt())
                    )
                    if (measuredValues.containsKey(key)) {
                        val original = measuredValues.getValue(key)
                        // An existing entry is combined with the new value through the key's
                        // stored function instead of being replaced.
                        finalDelta = (key.reference as (Int, Int) -> Int).invoke(original, finalDelta)
                    }
                    measuredValues.put(key, finalDelta)
                    return
                }
            } while (!(getEdgeValues(pos).containsKey(key)))
            // A coordinator with its own value for the key restarts the walk from that value,
            // dropping what was accumulated below it.
            val edgeDelta = getEdgeDelta(pos, key).toFloat()
            result = ((edgeDelta.toRawBits().toLong() shl 32) or (edgeDelta.toRawBits().toLong() and 0xffffffffL))
        }
    }

    // Finds the nearest host whose cache has pending changes.
    private fun resolveParent() {
        val owner = (view as ViewHost)
        cachedParent = if (hasChanges) {
            owner
        } else {
            // With no pending changes of its own and no root, the previous cachedParent is kept.
            val layoutParent = owner.root ?: return
            var parent: ViewHost? = layoutParent.controller.cachedParent

            if (parent == null || !parent.controller.hasChanges) {
                val root = cachedParent
                if (root == null || root.controller.hasChanges) return
                root.root?.controller?.resolveParent()
                parent = root.root?.controller?.cachedParent
            }

            parent
        }
    }

}
