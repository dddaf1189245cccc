package talnolor


import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
/**
 * Abstract surface for drawing.
 *
 * When drawing, the requested [alpha] and [colorFilter] are applied lazily. Unless a subclass
 * consumes them itself, they are set on an internal layer paint and the content is drawn into a layer.
 */
public abstract class Painter {
    private var layerPaint: PaintWrapper? = null
    private var usesLayer: Boolean = false

    /**
     * The intrinsic size of the [Painter].
     */
    public abstract val intrinsicSize: Long

    /**
     * The alpha configuration to be applied when drawing the [Painter].
     * Examine this property in composite [Painter] instances to preserve behavior when
     * alpha changes. By default, this value is `1.0f`.
     */
    public var alpha: Float = 1.0f

    /**
     * The [ColorFilterHolder] configuration to be applied when drawing the [Painter]. Examine this
     * property in composite [Painter] instances to preserve behavior when
     * [colorFilter] changes. By default, this value is null.
     */
    public var colorFilter: ColorFilterHolder? = null

    /**
     * The [LayoutDirection] configuration to be applied when drawing the [Painter].
     * By default, [LayoutDirection.Ltr] will be used.
     */
    public var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Draw the content of the [Painter] into the provided [sd].
     */
    public abstract fun onDraw(sd: DrawScope)

    /**
     * Applies the specified alpha to this [Painter].
     * Custom implementations of [Painter] can override this method to change how the alpha impacts
     * the resulting output. By default, this method returns false and the alpha is set on the
     * internal layer paint instead.
     *
     * @param alpha the alpha value that controls the opacity of the [Painter]
     *
     * @return true if this method applies alpha to this [Painter] instance, false otherwise
     */
    public open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Apply the color configuration expressed in [ColorFilterHolder] to this [Painter].
     *
     * Custom implementations of [Painter] wishing to apply color filter configurations can override
     * this method. By default, this method returns true only for [AlphaPainter] instances; otherwise
     * the color filter is set on the internal layer paint.
     *
     * @param colorFilter the color filter configuration to apply to this [Painter]
     *
     * @return true if this [Painter] is able to apply the [ColorFilterHolder], false otherwise
     */
    public open fun applyColorFilter(colorFilter: ColorFilterHolder?): Boolean = this is AlphaPainter

    /**
     * Notification that the layout direction has changed. Subclasses of [Painter]
     * can respond to layout direction change to mirror or transform the content in this callback.
     * @param layoutDirection The new value of layout direction condition.
     */
    public open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    /**
     * Draw this painter into the provided DrawScope.
     * @param sd The receiver of the draw commands
     * @param newSize The size of the drawing environment
     */
    public fun draw(
        sd: DrawScope,
        newSize: Long,
        alpha: Float = 1.0f,
        colorFilter: ColorFilterHolder? = null
    ) {
        // Changes are tracked against the last applied alpha, so the layer paint is touched only
        // when the requested value differs from what was drawn before.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Full opacity needs no layer; the paint keeps alpha 1 so a later color filter on
                // the same paint is not dimmed.
                if (alpha == 1.0f) {
                    layerPaint?.setAlpha(alpha)
                    usesLayer = false
                } else {
                    (layerPaint ?: PaintFactory.create().also {
                        layerPaint = it
                    }).setAlpha(alpha)
                    usesLayer = true
                }
            }
            this.alpha = alpha
        }
        // A color filter is compared by equality, so passing an equal filter again does not
        // reallocate or reset the layer paint.
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    layerPaint?.setColorFilter(null)
                    // Clearing the filter turns the layer off even if an alpha below 1 still wants
                    // it, because both branches write the same flag.
                    usesLayer = false
                } else {
                    (layerPaint ?: PaintFactory.create().also {
                        layerPaint = it
                    }).setColorFilter(colorFilter)
                    usesLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        // The callback fires before the stored direction is updated, so a subclass can still read
        // the previous value in it.
        if (layoutDirection != sd.layoutDirection) {
            onLayoutDirectionChanged(sd.layoutDirection)
            layoutDirection = sd.layoutDirection
        }
        // Sizes are packed as two floats: width in the upper 32 bits, height in the lower 32 bits.
        val newWidth = Float.fromBits((newSize shr 32).toInt())
        val newHeight = Float.fromBits((newSize and 0xffffffffL).toInt())
        // The painter draws in the top-left area of newSize; insetting only right and bottom
        // shrinks the scope, e.g. 100x80 scope and 60x40 size gives insets 40 and 40.
        val insetRight = Float.fromBits((sd.size shr 32).toInt()) - newWidth
        val insetBottom = Float.fromBits((sd.size and 0xffffffffL).toInt()) - newHeight
        sd.drawContext.transform.inset(0.0f, 0.0f, insetRight, insetBottom)
        // The finally block undoes the inset with the same amounts so the caller's transform is
        // restored even if onDraw throws.
        try {
            // Zero alpha and empty sizes skip drawing entirely, which also avoids allocating a
            // layer for invisible content.
            if (alpha > 0.0f) {
                if (newWidth > 0.0f && newHeight > 0.0f) {
                    if (usesLayer) {
                        val layerBounds = RectFactory.fromOffsetAndSize(
                            0L,
                            (newWidth.toRawBits().toLong() shl 32) or (newHeight.toRawBits().toLong() and 0xffffffffL)
                        )
                        val canvas = sd.drawContext.canvas
                        val paint = layerPaint ?: PaintFactory.create().also {
                            layerPaint = it
                        }
                        // saveLayer and restore are paired in try/finally so a throwing onDraw
                        // cannot leave the canvas with an extra saved layer.
                        try {
                            canvas.saveLayer(layerBounds, paint)
                            onDraw(sd)
                        } finally {
                            canvas.restore()
                        }
                    } else {
                        onDraw(sd)
                    }
                }
            }
        } finally {
            sd.drawContext.transform.inset(-0.0f, -0.0f, -insetRight, -insetBottom)
        }
    }
}
