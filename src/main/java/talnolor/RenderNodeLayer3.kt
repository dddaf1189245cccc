/*
 * Implements a Compose owned layer backed by a render node, using the API 29 node on newer devices
 * and a node tied to the owner view otherwise. updateLayerProperties pushes only the changed
 * graphics-layer properties into the node and keeps pivot, clipping, outline and the matrix cache
 * in step, while move and resize reposition the node and drawLayer records and draws it. Dirty
 * state goes through setDirty, which reports each transition to the owning view. The matrix cache
 * is invalidated whenever a transform-affecting property, the position or the size changes.
 * destroy drops the display list and callbacks, and reuse resets state so the same layer can be
 * handed out again.
 */
package talnolor

import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.node.OwnedLayer
import androidx.compose.ui.platform.RenderNodeApi29

import android.graphics.Matrix
import android.os.Build
import android.view.View
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.AndroidComposeView

class RenderNodeLayer(
    val ownerView: AndroidComposeView,
    var drawBlock: ((Canvas2, GraphicsLayerHolder?) -> Unit)?,
    var onInvalidate: ParentInvalidator?
) : OwnedLayer {
    /**
     * True while the recorded content is stale. Change it only through setDirty so the owner view
     * hears of each transition; invalidate sets it, and updateDisplayList and drawLayer clear it.
     */
    @JvmField
    var isDirty = false
    /**
     * Set by destroy and cleared by reuse. While it is true, invalidate, property updates and
     * resize no longer invalidate the owner view.
     */
    var isDestroyed = false
    /**
     * Whether the last hardware draw enabled Z ordering because elevation was positive.
     */
    var drawnWithZ = false
    /**
     * Created lazily by the software path when alpha is below 1, then reused for later draws.
     */
    var layerPaint: PaintWrapper? = null
    /**
     * Flags from the previous update. They are OR-ed into the next update so those properties are
     * written to the node again.
     */
    var mutatedFields = 0
    val outline = OutlineClip()
    /**
     * Derives the layer transform from the render node through matrixGetter and keeps it cached
     * until one of the invalidate calls in this class.
     */
    val matrixCache = MatrixTracker<RenderNodeApi>(matrixGetter)
    val drawScope = CanvasHolder()
    /**
     * Pivot expressed as fractions of the size. It is multiplied by width and height in
     * updateLayerProperties and in resize.
     */
    var transformOrigin = TransformOrigin.Center
    val renderNode: RenderNodeApi

    companion object {
        /** Copies the transformation of a render node into an Android [Matrix]. */
        val matrixGetter: (RenderNodeApi, Matrix) -> Unit = { node, matrix ->
            node.getMatrix(matrix)
        }
    }

    init {
        val node: RenderNodeApi = if (Build.VERSION.SDK_INT >= 29) {
            RenderNodeApi29()
        } else {
            LegacyRenderNodeApi(ownerView)
        }
        node.setHasOverlappingRendering()
        // Bounds clipping starts off; updateLayerProperties switches clipping on from the clip
        // flag and the shape.
        node.setClipToBounds(false)
        renderNode = node
    }

    override fun updateLayerProperties(layerProperties: GraphicsLayerImpl) {
        // Each bit selects one property below, for example 1 scaleX, 2 scaleY, 4 alpha, and 8 and
        // 16 the translations.
        val changed = layerProperties.changedFlags or mutatedFields
        val transformOriginChanged = changed and 4096
        if (transformOriginChanged != 0) {
            transformOrigin = layerProperties.transformOrigin
        }
        val renderNode = renderNode
        val outline = outline
        // Captured before the clip flags are applied, so it can be compared with the new
        // manual-clip state at the end.
        val wasClippingManually = renderNode.clipToOutline && outline.requiresManualClip
        if (changed and 1 != 0) {
            renderNode.setScaleX(layerProperties.scaleX)
        }
        if (changed and 2 != 0) {
            renderNode.setScaleY(layerProperties.scaleY)
        }
        if (changed and 4 != 0) {
            renderNode.alpha = layerProperties.alpha
        }
        if (changed and 8 != 0) {
            renderNode.setTranslationX(layerProperties.translationX)
        }
        if (changed and 16 != 0) {
            renderNode.setTranslationY(layerProperties.translationY)
        }
        if (changed and 32 != 0) {
            renderNode.setElevation(layerProperties.shadowElevation)
        }
        if (changed and 64 != 0) {
            renderNode.setAmbientShadowColor(layerProperties.ambientShadowColor.toArgb())
        }
        if (changed and 128 != 0) {
            renderNode.setSpotShadowColor(layerProperties.spotShadowColor.toArgb())
        }
        if (changed and 1024 != 0) {
            renderNode.setRotationZ(layerProperties.rotationZ)
        }
        if (changed and 256 != 0) {
            renderNode.applyRotationX()
        }
        if (changed and 512 != 0) {
            renderNode.applyRotationY()
        }
        if (changed and 2048 != 0) {
            renderNode.setCameraDistance(layerProperties.cameraDistance)
        }
        // Pivot is fraction times the current node size. For example, a centred origin on a 200 by
        // 80 node gives pivot (100, 40).
        if (transformOriginChanged != 0) {
            renderNode.setPivotX(transformOrigin.pivotFractionX * renderNode.width)
            renderNode.setPivotY(transformOrigin.pivotFractionY * renderNode.height)
        }
        // Rectangular clips use the node's bounds clip, and only other shapes clip to the outline.
        // For example, clip with RectangleShape gives clipToBounds true and clipToOutline false.
        val shouldClip: Boolean = layerProperties.clip && layerProperties.shape !== RectangleShape
        // 24576 is 8192 plus 16384, so a change in either bit re-applies both clip modes together.
        if (changed and 24576 != 0) {
            renderNode.setClipToOutline(shouldClip)
            renderNode.setClipToBounds(
                layerProperties.clip && layerProperties.shape === RectangleShape
            )
        }
        if (changed and 131072 != 0) {
            renderNode.applyRenderEffect()
        }
        if (changed and 32768 != 0) {
            renderNode.applyCompositingStrategy()
        }
        // Returns whether the outline size changed; the outline's own cache flag then decides
        // whether the node's outline is replaced.
        val isSizeChanged = outline.update(
            layerProperties.outline,
            layerProperties.alpha,
            shouldClip,
            layerProperties.shadowElevation,
            layerProperties.size
        )
        if (outline.cacheIsDirty) {
            renderNode.setOutline(outline.getOutline())
        }
        // With manual clipping, updateDisplayList bakes the clip path into the recording. The
        // content must therefore be re-recorded when manual clipping switches on or off, or when
        // the size changes while it is active.
        val isClippingManually = shouldClip && outline.requiresManualClip

        val ownerView: View = ownerView
        if (wasClippingManually == isClippingManually && (!isClippingManually || !isSizeChanged)) {
            // Nothing about the manual clipping changed, so the parent only needs to redraw this view.
            ownerView.parent?.onDescendantInvalidated(ownerView, ownerView)
        } else if (!isDirty && !isDestroyed) {
            // Invalidating the owner and marking the layer dirty makes the next draw re-record
            // with the new clip path. This is skipped when the layer is already dirty or is
            // destroyed.
            ownerView.invalidate()
            setDirty(true)
        }
        // Elevation became positive after a draw without Z ordering, so the parent is asked to
        // redraw this layer with Z enabled.
        if (!drawnWithZ && renderNode.elevation > 0f) {
            onInvalidate?.invoke()
        }
        // Any of these flags changes the transformation matrix.
        if (changed and 7963 != 0) {
            // 7963 is the sum of bits 1, 2, 8, 16, 256, 512, 1024, 2048 and 4096, that is the
            // scale, translation, rotation, camera distance and transform-origin bits handled
            // above. Alpha, elevation and shadow-colour bits are left out.
            matrixCache.invalidate()
        }

        // Only this update's own flags are carried over; the previous bits OR-ed in above are
        // dropped.
        mutatedFields = layerProperties.changedFlags
    }

    override fun getMatrix(): FloatArray {
        return matrixCache.calculateMatrix(renderNode)
    }

    /**
     * The packed position holds x as float bits in the high 32 bits and y in the low 32 bits. With
     * neither clip mode set, every point counts as inside.
     */
    override fun isInLayer(position: Long): Boolean {
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        val renderNode = renderNode
        return when {
            // Half-open range: on a node 100 wide, x = 99.5 is inside and x = 100 is outside.
            renderNode.clipToBounds -> 0f <= x && x < renderNode.width && 0f <= y && y < renderNode.height
            renderNode.clipToOutline -> outline.isInOutline(position)
            else -> true
        }
    }

    /**
     * The packed position holds the integer x in the high 32 bits and y in the low 32 bits. An
     * unchanged position returns early, with no invalidation.
     */
    override fun move(position: Long) {
        val renderNode = renderNode
        val left: Int = renderNode.left
        val top: Int = renderNode.top
        val x = (position shr 32).toInt()
        val y = (position and 0xffffffffL).toInt()
        if (left == x && top == y) {
            return
        }
        if (left != x) {
            // The node is shifted by the difference, so left 10 and x 25 give an offset of 15.
            renderNode.offsetLeftAndRight(x - left)
        }
        if (top != y) {
            renderNode.offsetTopAndBottom(y - top)
        }
        val ownerView: View = ownerView
        // Only the position changed, so the parent is notified without re-recording the content,
        // and the cached matrix is dropped.
        ownerView.parent?.onDescendantInvalidated(ownerView, ownerView)
        matrixCache.invalidate()
    }

    override fun preTransform(matrix: FloatArray) {
        MatrixOps.multiply(matrix, matrixCache.calculateMatrix(renderNode))
    }

    override fun mapPoint(position: Long, inverse: Boolean): Long {
        val renderNode = renderNode
        val matrixCache = matrixCache
        // An identity cache returns the point unchanged without matrix work. The inverse direction
        // uses the cached inverse, which is null when the transform cannot be inverted.
        if (inverse) {
            // Both coordinates infinite when the matrix cannot be inverted
            val matrix = matrixCache.calculateInverseMatrix(renderNode) ?: return 9187343241974906880L
            if (!matrixCache.isIdentity) {
                return MatrixOps.map(position, matrix)
            }
        } else {
            val matrix = matrixCache.calculateMatrix(renderNode)
            if (!matrixCache.isIdentity) {
                return MatrixOps.map(position, matrix)
            }
        }
        return position
    }

    override fun mapBounds(rect: BoundsRect, inverse: Boolean) {
        val renderNode = renderNode
        val matrixCache = matrixCache
        if (inverse) {
            val matrix = matrixCache.calculateInverseMatrix(renderNode)
            // A transform that cannot be inverted collapses the rectangle to zero at the origin.
            if (matrix == null) {
                rect.left = 0f
                rect.top = 0f
                rect.right = 0f
                rect.bottom = 0f
                return
            }
            if (!matrixCache.isIdentity) {
                MatrixOps.mapRect(matrix, rect)
                return
            }
        } else {
            val matrix = matrixCache.calculateMatrix(renderNode)
            if (!matrixCache.isIdentity) {
                MatrixOps.mapRect(matrix, rect)
            }
        }
    }

    /**
     * The packed size holds width in the high 32 bits and height in the low 32 bits. Pivots are
     * recomputed first, so a centred origin at 200 by 80 gives (100, 40).
     */
    override fun resize(size: Long) {
        val right: Int = (size shr 32).toInt()
        val bottom: Int = (size and 0xffffffffL).toInt()
        val pivotX = transformOrigin.pivotFractionX * right
        val renderNode = renderNode
        renderNode.setPivotX(pivotX)
        renderNode.setPivotY(transformOrigin.pivotFractionY * bottom)
        // Left and top stay put and only the right and bottom edges move. Outline, drawing and
        // matrix are refreshed only when setPosition reports true.
        if (renderNode.setPosition(
                renderNode.left, renderNode.top, renderNode.left + right, renderNode.top + bottom
            )
        ) {
            renderNode.setOutline(outline.getOutline())
            if (!isDirty && !isDestroyed) {
                ownerView.invalidate()
                setDirty(true)
            }
            matrixCache.invalidate()
        }
    }

    override fun destroy() {
        val renderNode = renderNode
        // The display list is discarded only if one exists, and the callbacks are cleared so they
        // are no longer held.
        if (renderNode.hasDisplayList) {
            renderNode.discardDisplayList()
        }
        drawBlock = null
        onInvalidate = null
        // From here on, invalidate and property updates stop invalidating the owner view until
        // reuse clears the flag.
        isDestroyed = true
        setDirty(false)
        val ownerView = ownerView
        ownerView.E = true
        ownerView.c0(this)
    }

    override fun reuse(
        drawBlock: ((Canvas2, GraphicsLayerHolder?) -> Unit)?, invalidateParentLayer: ParentInvalidator?
    ) {
        val matrixCache = matrixCache
        // The cache is marked clean and identity, with both matrices reset, so nothing from the
        // previous owner carries over.
        matrixCache.isDirty = false
        matrixCache.isInverseDirty = false
        matrixCache.isIdentity = true
        matrixCache.isInverseValid = true
        MatrixOps.reset(matrixCache.matrix)
        MatrixOps.reset(matrixCache.inverseMatrix)
        setDirty(false)
        isDestroyed = false
        drawnWithZ = false
        transformOrigin = TransformOrigin.Center
        this.drawBlock = drawBlock
        this.onInvalidate = invalidateParentLayer
    }

    override fun updateDisplayList() {
        val renderNode = renderNode
        // Clean content with an existing display list needs no work, while a missing display list
        // forces a recording even when the layer is clean.
        if (!isDirty && renderNode.hasDisplayList) {
            return
        }
        val outline = outline
        val clipPath =
            if (renderNode.clipToOutline && outline.requiresManualClip) {
                outline.updateCache()
                outline.clipPath
            } else {
                null
            }
        val drawBlock = drawBlock
        // With no draw block nothing is recorded, yet the layer is still marked clean below.
        if (drawBlock != null) {
            renderNode.record(drawScope, clipPath) {
                drawBlock(it, null)
            }
        }

        setDirty(false)
    }

    override fun invalidate() {
        if (!isDirty && !isDestroyed) {
            ownerView.invalidate()
            setDirty(true)
        }
    }

    override fun drawLayer(canvas: Canvas2, parentLayer: GraphicsLayerHolder?) {
        val androidCanvas = CanvasConversions.nativeCanvas(canvas)
        val isHardwareAccelerated = androidCanvas.isHardwareAccelerated
        val renderNode = renderNode
        // The hardware path records if needed and replays the node, enabling Z ordering only
        // around an elevated node.
        if (isHardwareAccelerated) {
            updateDisplayList()
            // Stored so that updateLayerProperties can tell whether a later elevation increase
            // needs the parent to redraw with Z.
            drawnWithZ = renderNode.elevation > 0f
            if (drawnWithZ) {
                canvas.enableZ()
            }
            renderNode.drawInto(androidCanvas)
            if (drawnWithZ) {
                canvas.disableZ()
            }
            return
        }

        val left = renderNode.left.toFloat()
        val top = renderNode.top.toFloat()
        val right = renderNode.right.toFloat()
        val bottom = renderNode.bottom.toFloat()

        // The software path applies alpha below 1 through an offscreen layer painted with the
        // node's alpha; otherwise a plain save is enough.
        if (renderNode.alpha < 1.0f) {
            var layerPaint = layerPaint
            if (layerPaint == null) {
                layerPaint = PaintFactory.create()
                this.layerPaint = layerPaint
            }
            layerPaint.setAlpha(renderNode.alpha)
            androidCanvas.saveLayer(left, top, right, bottom, layerPaint.paint)
        } else {
            canvas.save()
        }
        // The canvas is moved to the node's position and then given its transform, matching what
        // the render node does on the hardware path.
        canvas.translate(left, top)
        canvas.concat(matrixCache.calculateMatrix(renderNode))
        if (renderNode.clipToOutline || renderNode.clipToBounds) {
            // If the Canvas is not hw accelerated then the outline is a clipPath
            outline.clipToOutline(canvas)
        }
        drawBlock?.invoke(canvas, null)
        // Pops either the alpha layer or the plain save made above.
        canvas.restore()
        setDirty(false)
    }

    override fun inverseTransformTo(matrix: FloatArray) {
        val inverseMatrix = matrixCache.calculateInverseMatrix(renderNode)
        // A transform that cannot be inverted leaves the caller's matrix unchanged.
        if (inverseMatrix != null) {
            MatrixOps.multiply(matrix, inverseMatrix)
        }
    }

    fun setDirty(dirty: Boolean) {
        // Only real transitions are reported to the owner view, so repeated calls with the same
        // value do nothing.
        if (dirty != isDirty) {
            isDirty = dirty
            ownerView.T(this, dirty)
        }
    }
}
