/*
 * Keeps the outline of a GraphicsLayerImpl in step with either a path or a rounded rectangle, and
 * counts references between holders so that unused layers get released. setProperties and
 * configure store geometry and call updateLayer, which rebuilds the outline only while isDirty is
 * set and then clears the flag. draw runs the stored block with tracker enabled, then drops one
 * reference from each holder it referenced before drawing. releaseLayer acts only when the holder
 * is in use and unreferenced. It releases the holders it references recursively, then calls p on
 * the layer.
 */
package talnolor

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import androidx.compose.ui.graphics.layer.GraphicsLayerImpl

/**
 * A reference-counted wrapper around a graphics layer that keeps the layer's outline and
 * clipping state up to date.
 */
class GraphicsLayerHolder(
    val layer: GraphicsLayerImpl,
) {
    /**
     * Starts true so that the first updateLayer builds an outline.
     */
    private var isDirty = true
    /**
     * Holds the packed offset passed to setProperties. updateLayer and getOutline read it as the
     * outline's left and top.
     */
    private var size = 0L
    /**
     * While it equals this constant, the outline size comes from layerSize instead of from the
     * size given to setProperties.
     */
    private var sizeOverride = 9205357640488583168L
    private var bounds: RectF? = null
    private var outline: Outline? = null
    private var path: AndroidPath? = null
    var secondaryPath: AndroidPath? = null
    private var cornerRadius: Float = 0f
    private var isOutlineClipped = false
    /**
     * getOutline reuses this value until setProperties clears it.
     */
    private var outlineCache: ShapeSource? = null
    var clip = false
    var renderEffect: RenderEffect? = null
    var paint: PaintWrapper? = null

    val session = LockedSessionAction(this)
    val tracker = SelectionState()

    private var layerTopLeft = 0L
    private var layerSize = 0L
    private var density: Density = DrawDefaults.density
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var drawBlock: UnaryFunction<DrawScope, Unit> = Consumer.emptyConsumer
    var isInUse: Boolean = false
    private var sizeDefault = 9205357640488583168L
    /**
     * releaseLayer does nothing until this reaches zero while isInUse is true.
     */
    var referenceCount: Int = 0

    init {
        layer.y(false)
    }

    fun updateLayer() {
        if (isDirty) {
            val impl = layer
            // The outline is built only when clip is set or layer.U() is positive. Otherwise O
            // receives null and a zero size.
            if (clip || impl.U() > 0f) {
                val pathLocal = path
                if (pathLocal != null) {
                    val boundsLocal = bounds ?: RectF().also { bounds = it }
                    val androidPath: Path = pathLocal.path
                    androidPath.computeBounds(boundsLocal, false)
                    val outline2: Outline?
                    if (Build.VERSION.SDK_INT <= 28 && !androidPath.isConvex()) {
                        val outlineLocal = outline
                        outlineLocal?.setEmpty()
                        isOutlineClipped = true
                        outline2 = null
                    } else {
                        val outlineLocal = outline ?: Outline().also { outline = it }
                        outline2 = outlineLocal
                        // Outline.setPath exists from API 30, so API 29 still uses setConvexPath.
                        if (Build.VERSION.SDK_INT >= 30) {
                            outlineLocal.setPath(androidPath)
                        } else {
                            outlineLocal.setConvexPath(androidPath)
                        }
                        isOutlineClipped = !outlineLocal.canClip()
                    }
                    path = pathLocal
                    outline2?.setAlpha(impl.alpha)
                    impl.O(
                        outline2,
                        (Math.round(boundsLocal.width()).toLong() shl 32) or
                            (Math.round(boundsLocal.height()).toLong() and 0xFFFFFFFFL),
                    )
                    if (isOutlineClipped && clip) {
                        impl.y(false)
                        impl.p()
                    } else {
                        impl.y(clip)
                    }
                } else {
                    impl.y(clip)
                    val outlineLocal = outline ?: Outline().also { outline = it }
                    // In the rounded-rect case, an offset of (10, 20), a size of 100x50 and a
                    // radius of 8 give the rectangle from 10,20 to 110,70 with 8-pixel corners.
                    var packedSizeOverride = IntSizeKt.toSize(layerSize)
                    val packedSize = size
                    val override = sizeOverride
                    if (override != 9205357640488583168L) {
                        packedSizeOverride = override
                    }
                    val left = Float.fromBits((packedSize shr 32).toInt())
                    val top = Float.fromBits((packedSize and 0xFFFFFFFFL).toInt())
                    val width = Float.fromBits((packedSizeOverride shr 32).toInt())
                    val height = Float.fromBits((packedSizeOverride and 0xFFFFFFFFL).toInt())
                    outlineLocal.setRoundRect(
                        Math.round(left), Math.round(top),
                        Math.round(width + left),
                        Math.round(height + top),
                        cornerRadius,
                    )
                    outlineLocal.setAlpha(impl.alpha)
                    impl.O(
                        outlineLocal,
                        (Math.round(width).toLong() shl 32) or (Math.round(height).toLong() and 0xFFFFFFFFL),
                    )
                }
            } else {
                impl.y(false)
                impl.O(null, 0L)
            }
        }
        // Cleared even when nothing was rebuilt, so later calls do nothing until a setter marks
        // the holder dirty again.
        isDirty = false
    }

    fun releaseLayer() {
        if (isInUse) {
            if (referenceCount == 0) {
                val tracker = this.tracker
                val selectedLayer = tracker.selected
                if (selectedLayer != null) {
                    // The selected holder and each holder in options lose the reference this
                    // holder held. Each one is then released in turn if its count reaches zero.
                    selectedLayer.referenceCount--
                    selectedLayer.releaseLayer()
                    tracker.selected = null
                }
                val defaults = tracker.options
                if (defaults != null) {
                    defaults.forEach { value ->
                        value.referenceCount--
                        value.releaseLayer()
                    }
                    defaults.clear()
                }
                this.layer.p()
            }
        }
    }

    fun draw(canvasScope: DrawScope) {
        val tracker = this.tracker
        // Takes a snapshot of the holders referenced before drawing: selected goes to previous,
        // and options move into defaults, which leaves options empty for the block.
        tracker.previous = tracker.selected
        val defaults = tracker.options
        if (defaults != null && defaults.isNotEmpty()) {
            (tracker.defaults ?: ScatterSetFactory.create<GraphicsLayerHolder>().also { tracker.defaults = it })
                .addAll(defaults)
            defaults.clear()
        }
        tracker.enabled = true
        this.drawBlock.invoke(canvasScope)
        tracker.enabled = false
        // After drawing, each holder in the snapshot loses one reference and is released if its
        // count reaches zero.
        tracker.previous?.let { prev ->
            prev.referenceCount--
            prev.releaseLayer()
        }
        tracker.defaults?.let { defaults2 ->
            if (defaults2.isNotEmpty()) {
                defaults2.forEach { value ->
                    value.referenceCount--
                    value.releaseLayer()
                }
                defaults2.clear()
            }
        }
    }

    fun getOutline(): ShapeSource {
        // Once a path is set, it takes precedence over the rectangle fields.
        outlineCache?.let { return it }
        path?.let { p: AndroidPath ->
            ShapeSource.PathSource(p).also { v -> outlineCache = v }.also { return it }
        }
        var sizeOverrideLocal = IntSizeKt.toSize(layerSize)
        val override = sizeOverride
        if (override != 9205357640488583168L) {
            sizeOverrideLocal = override
        }
        val x = Float.fromBits((size shr 32).toInt())
        val y = Float.fromBits((size and 0xFFFFFFFFL).toInt())
        val width = Float.fromBits((sizeOverrideLocal shr 32).toInt())
        val right = width + x
        val height = Float.fromBits((sizeOverrideLocal and 0xFFFFFFFFL).toInt())
        val bottom = height + y
        val cr = cornerRadius
        // A positive radius gives a rounded-rect source with the same radius packed into both
        // halves, while zero or less gives a plain rectangle. For offset (0, 0), size 40x40 and
        // radius 4, the result is a 40x40 rectangle with 4-pixel corners.
        return (if (cr > 0f) {
            ShapeSource.RoundedRectSource(ColorPacking.createColor(x, y, right, bottom, cr.toRawBits().toLong() shl 32 or (cr.toRawBits().toLong() and 0xFFFFFFFFL)))
        } else {
            ShapeSource.NodeSource(ScoreValues(x, y, right, bottom))
        }).also { v -> outlineCache = v }
    }

    fun configure(
        density: Density,
        layoutDirection: LayoutDirection,
        layerSize: Long,
        block: UnaryFunction<DrawScope, Unit>,
    ) {
        // E and the outline rebuild run only when the size actually changes. The rebuild is also
        // skipped while a size override is set, because the outline then does not use layerSize.
        if (!IntSize.equalsPacked(this.layerSize, layerSize)) {
            this.layerSize = layerSize
            val topLeft = layerTopLeft
            this.layer.E((topLeft shr 32).toInt(), (topLeft and 0xFFFFFFFFL).toInt(), layerSize)
            if (sizeOverride == 9205357640488583168L) {
                isDirty = true
                updateLayer()
            }
        }
        this.density = density
        this.layoutDirection = layoutDirection
        this.drawBlock = block
        // Runs on every call, unlike the size handling above.
        this.layer.N(density, layoutDirection, this, this.session)
    }

    fun setAlpha(alpha: Float) {
        val impl = this.layer
        // An equal alpha returns early without writing to the layer.
        if (impl.alpha == alpha) {
            return
        }
        impl.alpha = alpha
    }

    fun setProperties(elevation: Float, position: Long, size: Long) {
        // Returns without changes when the offset, size and radius all match and no path is set.
        // Otherwise the path is dropped so that the rounded rectangle takes over, the cache is
        // cleared and the outline is rebuilt at once.
        if (Offset.equalsPacked(this.size, position) &&
            Size.equalsPacked(sizeOverride, size) &&
            cornerRadius == elevation &&
            path == null
        ) {
            return
        }
        outlineCache = null
        path = null
        isDirty = true
        isOutlineClipped = false
        this.size = position
        this.sizeOverride = size
        cornerRadius = elevation
        updateLayer()
    }

    companion object {
        init {
            // Reads the flag so that its holder is initialized together with this class.
            LayerFlags.flag
            LayerFlags.flag
        }
    }
}
