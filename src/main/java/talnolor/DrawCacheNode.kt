/*
 * Modifier node that runs onDraw once, keeps the DrawResult that onDraw leaves in the shared
 * holder, and replays it on every later draw. onDraw runs inside observeReads, so a change to any
 * state it read reaches onObservedReadsChanged. That hook and close, detach, reset and layout
 * invalidation all lead to invalidateDrawCache.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DrawCacheNode(
    private val drawResultHolder: DrawResultHolder,
    private var onDraw: DrawResultHolder.() -> DrawResult,
) : Modifier.Node(), CacheDrawModifierNode, ObserverModifierNode, DrawCacheParams {
    /**
     * True once onDraw has produced a result. invalidateDrawCache resets it together with the
     * holder's scope.
     */
    private var drawn = false
    private var drawResult: CacheRootOp? = null

    init {
        // Points the holder's cacheDrawModifier at this node before any draw happens.
        drawResultHolder.cacheDrawModifier = this

        // Provider of the cached context, bound to the owner's context on first use
        val contextProvider = {
            var context = drawResult
            if (context == null) {
                context = CacheRootOp()
                drawResult = context
            }
            if (context.owner == null) {
                val view = requireOwner() as AndroidComposeView
                context.clear()
                context.owner = view.t
            }
            context
        }
    }

    override fun close() {
        invalidateDrawCache()
    }

    override fun onDetach() {
        invalidateDrawCache()
    }

    override fun onReset() {
        invalidateDrawCache()
    }

    override fun onLayoutInvalidated() {
        invalidateDrawCache()
    }

    /**
     * The draw cache is invalidated, so onDraw runs again on the next draw.
     */
    override fun onObservedReadsChanged() {
        invalidateDrawCache()
    }

    override fun draw(scope: ContentDrawScope) {
        if (!drawn) {
            // Scope is cleared first so that the check below catches an onDraw that never set a
            // result, rather than reusing a stale one.
            drawResultHolder.scope = null
            observeReads { onDraw(drawResultHolder) }
            if (drawResultHolder.scope == null) {
                throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }
        val result = drawResultHolder.scope!!
        result.op.invoke(scope)
    }

    override val layoutDirection: LayoutDirection
        get() = requireLayoutNode().layoutDirection

    override val density: Density
        get() = requireLayoutNode().density

    override fun getMeasuredSize(): Long {
        return toSize(requireCoordinator(128).measuredSize)
    }

    override fun invalidateDrawCache() {
        drawResult?.clear()
        drawn = false
        drawResultHolder.scope = null
        // The reset comes before invalidateDraw, so the requested redraw finds drawn false and
        // runs onDraw again.
        invalidateDraw()
    }
}
