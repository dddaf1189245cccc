/*
 * Abstract layout wrapper that sits in a chain, with wrapped pointing inward and parentWrapper
 * pointing outward, around a LayoutTreeNode. observeReads re-runs a placeable result's rulers
 * block under the owner's read observation and passes the shared onReadsChanged callback, which
 * calls observeReads again for results whose scope is still valid. The two read maps are created
 * lazily and reused: earlier reads move into currentReads before each run, and currentReads is
 * emptied afterwards. onVisibilityChanged updates pendingLayout, and layoutResult rejects sizes
 * that do not fit in 24 bits before building a PlaceableMeasureResult.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal abstract class IntrinsicMeasureScope : Placeable(),
    NavigationHost, VisibilityListener {

    abstract override val navigator: LayoutTreeNode

    abstract val wrapped: IntrinsicMeasureScope?

    abstract val parentWrapper: IntrinsicMeasureScope?

    abstract val isValid: Boolean

    abstract val measureResult: MeasureResult

    @JvmField
    val lookaheadDelegate = LayoutScope(this)

    abstract val coordinatesOf: CoordinateSpace

    /**
     * Only onVisibilityChanged writes this flag in the code here, copying the visibility value
     * into it.
     */
    @JvmField
    var pendingLayout: Boolean = false

    @JvmField
    var isAttached: Boolean = false

    /** While set, the reads of a placeable result are not captured. */
    @JvmField
    var isObserving: Boolean = false

    /**
     * Both maps stay null until the first observeReads call that gets past its early return.
     */
    @JvmField
    var previousReads: FloatObjectMap<BaseTemplate>? = null

    @JvmField
    var currentReads: FloatObjectMap<BaseTemplate>? = null

    fun observeReads(placeableResult: PlaceableResult) {
        // Returns before touching the maps while isObserving is set or when the result has no
        // rulers block.
        if (isObserving || placeableResult.result.rulers == null) return

        val currentReads = currentReads ?: FloatObjectMap<BaseTemplate>().also {
            this.currentReads = it
        }
        val previousReads = previousReads ?: FloatObjectMap<BaseTemplate>().also {
            this.previousReads = it
        }
        // Moves the earlier reads into currentReads and empties previousReads before the rulers
        // run.
        previousReads.forEach { key, value -> currentReads.set(key, value) }
        previousReads.clear()
        // These are safe calls: when the node has no owner, or that owner's H is null, the rulers
        // block is not run from here.
        navigator.owner?.H?.observeReads(placeableResult, onReadsChanged) {
            placeableResult.result.rulers?.invoke(DensityDelegate(this@IntrinsicMeasureScope))
        }
        // For each key in previousReads that is missing from currentReads, walks outward through
        // parentWrapper until a parent's previousReads holds the key or the chain ends.
        previousReads.forEach { wte, _ ->
            if (currentReads.findKeyIndex(wte) < 0) {
                // looks the value up in the reads of the parents
                var parent = parentWrapper
                while (parent != null) {
                    val parentReads = parent.previousReads
                    if (parentReads != null && parentReads.findKeyIndex(wte) >= 0) break
                    parent = parent.parentWrapper
                }
            }
        }
        // Leaves currentReads empty between calls.
        currentReads.clear()
    }

    abstract fun onDetach()

    abstract fun calculateAlignmentLine(alignmentLine: FunctionReferenceHolder): Int

    abstract val layoutTime: Long

    override fun onVisibilityChanged(isVisible: Boolean) {
        val parent = parentWrapper?.navigator
        // When the parent wrapper is on the same node, its visibility flag becomes pendingLayout
        // directly.
        if (parent == navigator) {
            pendingLayout = isVisible
            return
        }
        val parentState = parent?.layoutDelegate?.layoutState
        // Otherwise the flag is taken only while the parent node is laying out, normally or in
        // lookahead. With no parent wrapper the state is null, and the call is ignored.
        if (parentState != LayoutTreeNode.LayoutState.LayingOut &&
            parentState != LayoutTreeNode.LayoutState.LookaheadLayingOut
        ) {
            return
        }
        pendingLayout = isVisible
    }

    final override fun resolveKey(alignmentLine: FunctionReferenceHolder) =
        if (isValid) {
            calculateAlignmentLine(alignmentLine).let {
                // Int.MIN_VALUE passes through untouched. Any other position is shifted by width
                // masked to its low 32 bits; for example, 10 with width 100 gives 110.
                if (it == Int.MIN_VALUE) it else it + (width and 0xffffffffL).toInt()
            }
        } else {
            Int.MIN_VALUE
        }

    final override fun layoutResult(
        width: Int,
        height: Int,
        alignmentLines: Map<*, *>,
        layoutBlock: UnaryFunction<*, *>
    ): MeasureResult {
        // 0xffffff.inv() keeps only the bits above the low 24, so 16_777_215 passes, while
        // 16_777_216 or any negative value throws.
        if (width and 0xffffff.inv() != 0 || height and 0xffffff.inv() != 0) {
            throwIllegalArgumentException(
                "Size($width x $height) is out of range. Each dimension must be between 0 and " +
                        "${0xffffff}."
            )
        }

        return PlaceableMeasureResult(width, height, alignmentLines, layoutBlock, this)
    }

    override val isLookingAhead: Boolean
        get() = false

    companion object {
        /**
         * Notifies the alignment lines of the coordinator's layout node; when the coordinator it is
         * wrapped by belongs to the same node, the lookahead pass is notified instead.
         */
        @JvmStatic
        fun invalidateParentLayer(coordinator: NodeCoordinator) {
            val layoutNode = coordinator.layoutNode
            // A null wrappedBy also counts as a different node, so the measure pass is notified.
            if (coordinator.wrappedBy?.layoutNode != layoutNode) {
                layoutNode.layoutDelegate.measurePassDelegate.alignmentLines.onAlignmentsChanged()
                return
            }
            (layoutNode.layoutDelegate.measurePassDelegate.lookaheadAlignmentLinesOwner() as LookaheadPassDelegate?)
                ?.alignmentLines?.onAlignmentsChanged()
        }

        /**
         * One shared instance is handed to every observeReads run.
         */
        @JvmField
        val onReadsChanged: UnaryFunction<PlaceableResult, Unit> = ObserveReads.instance
    }

    /** Observes the reads of a still valid placeable result again. */
    class ObserveReads(arity: Int) : Lambda<Unit>(arity), UnaryFunction<PlaceableResult, Unit> {
        override fun invoke(placeableResult: PlaceableResult) {
            // Results whose scope is no longer valid are dropped and not observed again.
            if (placeableResult.isValidScope()) {
                placeableResult.placeable.observeReads(placeableResult)
            }
        }

        companion object {
            @JvmField
            val instance: ObserveReads = ObserveReads(arity = 1)
        }
    }
}
