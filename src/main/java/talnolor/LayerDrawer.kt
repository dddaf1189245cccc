/*
 * Draws a graphics layer into the draw scope's canvas and registers it as a dependency of
 * whichever layer is being recorded there. On a software canvas it opens either a save or an
 * offscreen layer, applies the translation and the K() matrix, and clips to the layer outline when
 * clipping is on. Content is then drawn in one of two ways. On a software canvas the layer's draw
 * block runs through a per-layer DrawScopeCache; on a hardware canvas the canvas is handed to
 * impl.D. Every save, saveLayer and enableZ opened on the way is closed again at the end, in
 * reverse order.
 */
@file:JvmName("LayerDrawer")

package talnolor

fun drawLayer(drawScope: DrawScope, layer: GraphicsLayer) {
    val drawCanvas = drawScope.drawContext.canvas
    val parentLayer = drawScope.drawContext.layer
    // A released layer draws nothing and is not registered with the parent.
    if (!layer.isReleased) {
        layer.prepareOutline()
        val impl = layer.impl
        // When q() returns false, N is called with the layer's density, direction and content
        // block before any drawing.
        if (!impl.q()) {
            try {
                impl.N(layer.density, layer.layoutDirection, layer, layer.contentBlock)
            } catch (e: Throwable) {
                // A failed recording is ignored
            }
        }
        // A positive U() turns on Z ordering for the canvas, which is turned off again after
        // drawing.
        val hasShadow = impl.U() > 0.0f
        if (hasShadow) {
            drawCanvas.enableZ()
        }
        // Only a software canvas gets the manual save, translation and matrix below; a hardware
        // canvas skips them.
        val canvas = drawCanvas.nativeCanvas
        val isHardwareAccelerated = canvas.isHardwareAccelerated
        if (!isHardwareAccelerated) {
            val layerTopLeft = layer.layerTopLeft
            // The top-left packs x in the high 32 bits and y in the low 32 bits, and the size
            // packs width and height the same way. For example, x 10 and y 20 give left 10 and top
            // 20, and a size of 100 by 50 then gives right 110 and bottom 70.
            val left = (layerTopLeft shr 32).toInt().toFloat()
            val top = (layerTopLeft and 0xFFFFFFFFL).toInt().toFloat()
            val layerSize = layer.layerSize
            val right = (layerSize shr 32).toInt() + left
            val bottom = (layerSize and 0xFFFFFFFFL).toInt() + top
            val alpha = impl.alpha
            val blendMode = impl.L()
            // Blend mode 3 is source-over; compositing strategy 1 always needs an offscreen layer
            if (!(alpha < 1.0f) && blendMode == 3 && impl.C() != 1) {
                canvas.save()
            } else {
                // The paint is created once and cached on the layer; the color filter is cleared
                // on each draw so that an earlier one is not carried over.
                var mPaint = layer.paint
                if (mPaint == null) {
                    mPaint = PaintFactory.create()
                    layer.paint = mPaint
                }
                mPaint.alpha = alpha
                mPaint.blendMode = blendMode
                mPaint.colorFilter = null
                // The offscreen layer, bounded by the layer's rectangle, applies the alpha and
                // blend mode to everything drawn into it.
                canvas.saveLayer(left, top, right, bottom, mPaint.paint)
            }
            // The translation follows the save, so the canvas.restore at the end undoes it
            // together with the matrix.
            canvas.translate(left, top)
            canvas.concat(impl.K())
        }
        // Clipping to the outline is done only on a software canvas, and only when the layer asks
        // for it.
        val needsClip = !isHardwareAccelerated && layer.clip
        if (needsClip) {
            drawCanvas.save()
            val mOutline = layer.outline
            if (mOutline is Outline.Rectangle) {
                drawCanvas.clipRect(mOutline.bounds)
            } else if (mOutline is Outline.Rounded) {
                // The cached path is reset and refilled, so one Path object is reused across
                // draws.
                var mRoundRectPath = layer.clipPath
                if (mRoundRectPath != null) {
                    mRoundRectPath.reset()
                } else {
                    mRoundRectPath = PathFactory.create()
                    layer.clipPath = mRoundRectPath
                }
                mRoundRectPath.addRoundRect(mOutline.roundRect)
                drawCanvas.clipPath(mRoundRectPath)
            } else if (mOutline is Outline.Generic) {
                drawCanvas.clipPath(mOutline.path)
            }
        }
        // Registers this layer as a dependency of the parent layer that is being recorded
        if (parentLayer != null) {
            val tracker = parentLayer.tracker
            if (!tracker.enabled) {
                fail("Only add dependencies during a tracking")
            }
            val dependencies = tracker.dependencies
            // Dependencies grow from none, to the single field, to a set: the second layer moves
            // the first into a new set and clears the single field.
            if (dependencies != null) {
                dependencies.add(layer)
            } else if (tracker.dependency != null) {
                val newDependencies = MutableSetFactory.create<GraphicsLayer>()
                newDependencies.add(tracker.dependency!!)
                newDependencies.add(layer)
                tracker.dependencies = newDependencies
                tracker.dependency = null
            } else {
                tracker.dependency = layer
            }
            val oldDependencies = tracker.oldDependencies
            // A layer found among the previous dependencies, as a set member or as the single
            // field, is taken out of them and not counted again. Only a layer absent from them has
            // its reference count raised.
            val isNewDependency = if (oldDependencies != null) {
                !oldDependencies.remove(layer)
            } else if (tracker.oldDependency !== layer) {
                true
            } else {
                tracker.oldDependency = null
                false
            }
            if (isNewDependency) {
                layer.referenceCount++
            }
        }
        if (!drawCanvas.nativeCanvas.isHardwareAccelerated) {
            // Without hardware acceleration the content is drawn directly into the given canvas
            var mOutlineCache = layer.outlineCache
            // The cache is created once per layer; its draw params are pointed at this canvas,
            // size, density and direction only for the duration of the draw.
            if (mOutlineCache == null) {
                mOutlineCache = DrawScopeCache()
                layer.outlineCache = mOutlineCache
            }
            val density = layer.density
            val layoutDirection = layer.layoutDirection
            val size = toSize(layer.layerSize)
            val drawParams = mOutlineCache.drawParams
            val previousDensity = drawParams.density
            val previousLayoutDirection = drawParams.layoutDirection
            val previousCanvas = drawParams.canvas
            val previousSize = drawParams.size
            val previousLayer = drawParams.layer
            drawParams.density = density
            drawParams.layoutDirection = layoutDirection
            drawParams.canvas = drawCanvas
            drawParams.size = size
            drawParams.layer = layer
            drawCanvas.save()
            // The finally block restores the canvas and the previous draw params even if the draw
            // block throws, leaving the cache as it was before.
            try {
                layer.drawBlock(mOutlineCache)
            } finally {
                drawCanvas.restore()
                drawParams.density = previousDensity
                drawParams.layoutDirection = previousLayoutDirection
                drawParams.canvas = previousCanvas
                drawParams.size = previousSize
                drawParams.layer = previousLayer
            }
        } else {
            impl.D(drawCanvas)
        }
        // Restores run in reverse order of the saves: first the clip, then Z ordering, then the
        // save or saveLayer from the software path.
        if (needsClip) {
            drawCanvas.restore()
        }
        if (hasShadow) {
            drawCanvas.disableZ()
        }
        if (!isHardwareAccelerated) {
            canvas.restore()
        }
    }
}
