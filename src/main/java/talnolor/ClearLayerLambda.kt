/*
 * Two singleton callbacks chosen by caseId. For CLEAR, the argument is a PoiItem; onRefresh runs
 * under a clip on its draw context, and the canvas is then restored. Any other case, including
 * RESET, returns null and leaves the argument untouched.
 */
package talnolor

class ClearLayerLambda private constructor(
    private val caseId: Int,
) : Function1<Any?, Any?> {

    companion object {
        @JvmField val CLEAR: ClearLayerLambda = ClearLayerLambda(0)
        @JvmField val RESET: ClearLayerLambda = ClearLayerLambda(1)
    }

    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val item = p1 as PoiItem
            val context = item.drawContext()
            val previousSize = context.currentSize()
            context.canvas().save()
            // The size is read before save, and restore runs in finally, so the clip is undone
            // even when onRefresh throws.
            try {
                // clip away everything above the top edge, the other sides stay unbounded
                context.transform.clipRect(-Float.MAX_VALUE, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                item.onRefresh()
            } finally {
                CanvasState.restore(context, previousSize)
            }
            Unit
        }
        else -> null
    }
}
