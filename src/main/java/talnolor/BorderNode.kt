/*
 * Modifier node that fills the area of a shape with a color and/or a brush and then draws the
 * content on top. When the shape is BorderStrokeDefaults.Default, it fills plain rectangles and
 * builds no outline. For any other shape, it builds the outline by running BorderOutlineLambda
 * under ObserverNodes.observeReads and reading the result back from currentOutline. The outline is
 * cached together with the size, layout direction and shape it was made for, and it is rebuilt
 * only when one of them differs. close clears that cache and requests a redraw.
 */
package talnolor

import androidx.compose.ui.Modifier

class BorderNode : Modifier.Node(), DrawModifierNode, CloseableScreen {
    var color: Long = 0L
    var brush: Brush2? = null
    var alpha: Float = 0f
    var shape: MeasurePolicyFactory? = null

    // Size, layout direction and shape the cached outline was created for
    var rememberedSize: Long = 0L
    var rememberedLayoutDirection: LayoutDirection? = null
    var cachedOutline: Outline? = null
    var cachedShape: MeasurePolicyFactory? = null

    // Result of the observed outline calculation, cleared once it has been read
    var currentOutline: Outline? = null

    override fun close() {
        // Every cache field is reset and a redraw is requested, so the next draw is less likely to
        // reuse an outline that was made for an earlier state.
        rememberedSize = 9205357640488583168L
        rememberedLayoutDirection = null
        cachedOutline = null
        cachedShape = null
        DrawInvalidation.invalidate(this)
    }

    override fun draw(e: ContentDrawScope) {
        // This is an identity check, so only the exact default instance takes the rectangle path;
        // an equal but different shape object still goes through outline building.
        if (shape === BorderStrokeDefaults.Default) {
            if (!Color3.isEqual(color, Color3.Unspecified)) {
                DrawScope.drawRectColorDefault(e, color, 0L, 0L, 0.0f, null, 126)
            }
            brush?.let { b ->
                DrawScope.drawRectBrushDefault(e, b, 0L, 0L, alpha, null, null, 118)
            }
        } else {
            // The cache is hit only when all three keys match the previous draw; the hit path then
            // relies on cachedOutline having been stored by that draw.
            val outline: Outline?
            if (SizeValue.equalsSize(e.drawScope.size(), rememberedSize) &&
                e.layoutDirection == rememberedLayoutDirection &&
                cachedShape == shape
            ) {
                outline = cachedOutline!!
            } else {
                // The lambda produces the outline and leaves it in currentOutline. The field is
                // cleared right after reading so it does not keep a reference between draws.
                ObserverNodes.observeReads(this, BorderOutlineLambda(this, e))
                outline = currentOutline
                currentOutline = null
            }
            // The cache is updated on both paths, so the next draw compares against this frame's
            // size, direction and shape.
            cachedOutline = outline
            rememberedSize = e.drawScope.size()
            rememberedLayoutDirection = e.layoutDirection
            cachedShape = shape
            // This throws if the observed computation left currentOutline null.
            outline!!

            // The color is drawn before the brush, so where both are set the brush paints over the
            // color.
            if (!Color3.isEqual(color, Color3.Unspecified)) {
                OutlineHelper.drawOutlineBorder(e, outline, color)
            }

            brush?.let { b ->
                when (outline) {
                    is Outline.Generic -> {
                        e.drawPath(outline.path, b, alpha, FillStyle.instance, 3)
                    }

                    is Outline.Rounded -> {
                        val path = outline.path
                        if (path != null) {
                            e.drawPath(path, b, alpha, FillStyle.instance, 3)
                        } else {
                            val roundRect = outline.roundRect
                            // Only the x radius of the top-left corner is used, for both axes and
                            // all corners. Masking with 0xffffffff keeps a float with its sign bit
                            // set from filling the upper half; for example, left 10f and top 20f
                            // give bits(10f) shl 32 or bits(20f).
                            val cornerRadiusX = Float.fromBits((roundRect.topLeftCornerRadius shr 32).toInt())
                            // Offsets, sizes and radii are two floats packed into one long
                            e.drawRoundRect(
                                b,
                                (roundRect.left.toRawBits().toLong() shl 32) or (roundRect.top.toRawBits().toLong() and 0xffffffffL),
                                (roundRect.width().toRawBits().toLong() shl 32) or (roundRect.height().toRawBits().toLong() and 0xffffffffL),
                                (cornerRadiusX.toRawBits().toLong() shl 32) or (cornerRadiusX.toRawBits().toLong() and 0xffffffffL),
                                alpha,
                                FillStyle.instance,
                            )
                        }
                    }

                    is Outline.Rectangle -> {
                        val rect = outline.rect
                        e.drawRect(
                            b,
                            (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL),
                            OutlineHelper.size(rect),
                            alpha,
                            FillStyle.instance,
                            null
                        )
                    }
                }
            }
        }

        // The content is drawn last, so it sits above the fill.
        e.drawContent()
    }
}
