/*
 * Sizes a single child to a ratio held in scale, where width = height * scale. Four helpers each
 * derive one candidate size from the incoming constraints and pack it into a Long, with width in
 * the upper 32 bits and height in the lower; 0L means no candidate. measure tries them in an order
 * set by heightFirst, first with the a.b check and then without, fixes the child to the first
 * nonzero candidate and places it at the origin. The intrinsic methods apply the same ratio to any
 * bounded size they are given.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Layout node that sizes its content to a fixed width-to-height ratio.
 */
class AspectRatioModifier : Modifier.Node(), IntrinsicMeasurePolicy {
    /**
     * Width-to-height ratio: a height of 200 with scale 1.5 gives width 300. Left at 0f, the
     * helpers reject every width derived from a height, because it rounds to 0.
     */
    var scale = 0f
    /**
     * Only picks which of the two candidate orders measure uses; it does not change how any
     * candidate is computed.
     */
    var heightFirst = false

    /**
     * Keeps the bounded max height and derives width = round(maxHeight * scale); maxHeight 100 at
     * scale 1.5 gives 150 x 100. Returns 0L when the max height is unbounded, when the width
     * rounds to 0 or less, or when enforceConstraints is set and a.b rejects the pair.
     */
    fun heightFromWidth(constraints: Long, enforceConstraints: Boolean): Long {
        val height = Constraints.maxHeight(constraints)
        if (height != Int.MAX_VALUE) {
            val width = Math.round(height * scale)
            if (width > 0) {
                if (!enforceConstraints || androidx.compose.foundation.layout.a.b(width, height, constraints)) {
                    return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
                }
            }
        }
        return 0L
    }

    /**
     * Mirror of heightFromWidth: keeps the bounded max width and derives height = round(maxWidth /
     * scale), so maxWidth 300 at scale 1.5 gives 300 x 200. The same three cases yield 0L.
     */
    fun widthFromHeight(constraints: Long, enforceConstraints: Boolean): Long {
        val width = Constraints.maxWidth(constraints)
        if (width != Int.MAX_VALUE) {
            val height = Math.round(width / scale)
            if (height > 0) {
                if (!enforceConstraints || androidx.compose.foundation.layout.a.b(width, height, constraints)) {
                    return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
                }
            }
        }
        return 0L
    }

    /**
     * Starts from the min height, which is not checked for being unbounded. A min height of 0
     * gives width 0 and so 0L.
     */
    fun minHeightFromWidth(constraints: Long, enforceConstraints: Boolean): Long {
        val minHeight = Constraints.minHeight(constraints)
        val width = Math.round(minHeight * scale)
        if (width > 0) {
            if (!enforceConstraints || androidx.compose.foundation.layout.a.b(width, minHeight, constraints)) {
                return (width.toLong() shl 32) or (minHeight.toLong() and 0xffffffffL)
            }
        }
        return 0L
    }

    /**
     * Starts from the min width and derives height = round(minWidth / scale); minWidth 150 at
     * scale 1.5 gives 150 x 100.
     */
    fun minWidthFromHeight(constraints: Long, enforceConstraints: Boolean): Long {
        val minWidth = Constraints.minWidth(constraints)
        val height = Math.round(minWidth / scale)
        if (height > 0) {
            if (!enforceConstraints || androidx.compose.foundation.layout.a.b(minWidth, height, constraints)) {
                return (minWidth.toLong() shl 32) or (height.toLong() and 0xffffffffL)
            }
        }
        return 0L
    }

    override fun measure(
        measureScope: MeasureScope,
        provider: JourneyProvider,
        constraints: Long
    ): MeasureResult {
        // Reassigned below when a candidate is found, so the child is then measured with exact
        // constraints instead of the incoming ones.
        @Suppress("NAME_SHADOWING") var constraints = constraints
        // Try the strict candidates first, then the same ones without enforcing the constraints
        val size = if (heightFirst) {
            // With heightFirst the order is max height, max width, min height, then min width as
            // the starting side. Each let keeps the first nonzero result and skips the later
            // calls.
            heightFromWidth(constraints, true).let {
                if (IntSize.areEqual(it, 0L)) widthFromHeight(
                    constraints,
                    true
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minHeightFromWidth(
                    constraints,
                    true
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minWidthFromHeight(
                    constraints,
                    true
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) heightFromWidth(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) widthFromHeight(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minHeightFromWidth(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) {
                    minWidthFromHeight(
                        constraints,
                        false
                    )
                } else {
                    it
                }
            }
        } else {
            // Otherwise the width-based candidates lead: max width, max height, min width, then
            // min height.
            widthFromHeight(constraints, true).let {
                if (IntSize.areEqual(
                        it,
                        0L
                    )
                ) heightFromWidth(constraints, true) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minWidthFromHeight(
                    constraints,
                    true
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minHeightFromWidth(
                    constraints,
                    true
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) widthFromHeight(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) heightFromWidth(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) minWidthFromHeight(
                    constraints,
                    false
                ) else it
            }.let {
                if (IntSize.areEqual(it, 0L)) {
                    minHeightFromWidth(
                        constraints,
                        false
                    )
                } else {
                    it
                }
            }
        }
        // Zero means no candidate fit, even without the a.b check. The child then gets the
        // incoming constraints unchanged.
        if (!IntSize.areEqual(size, 0L)) {
            // Unpacks the upper 32 bits as width and the lower 32 bits as height, the reverse of
            // the helpers' packing.
            val width = (size shr 32).toInt()
            val height = (size and 0xffffffffL).toInt()
            if (!(width >= 0 && height >= 0)) {
                Preconditions.throwIllegalArgument("width and height must be >= 0")
            }
            // Min and max are set equal, so the child must take exactly the chosen size.
            constraints = ConstraintsFactory.create(width, width, height, height)
        }
        val placeable = provider.getJourneyAt(constraints)
        // The layout uses the child's measured size, not size, so it matches the child whether or
        // not a candidate was applied.
        return MeasureScope.layout(
            measureScope,
            placeable.width,
            placeable.height,
            {
                Placeable.PlacementScope.placeRtlAware(it as Placeable.PlacementScope, placeable, 0, 0)
            }
        )
    }

    /**
     * Given a width, returns round(width / scale), so 300 at scale 1.5 gives 200. An unbounded
     * width falls back to the child's measureOffset.
     */
    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ) =
        if (size != Int.MAX_VALUE) Math.round(size / scale) else measurable.measureOffset(size)

    /**
     * Given a height, returns round(height * scale). An unbounded height falls back to the child's
     * measureEnd.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ) =
        if (size != Int.MAX_VALUE) Math.round(size * scale) else measurable.measureEnd(size)

    /**
     * Uses the same ratio as minIntrinsicHeight. Only the unbounded fallback differs: it asks the
     * child for its max intrinsic height.
     */
    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ) =
        if (size != Int.MAX_VALUE) Math.round(size / scale) else measurable.maxIntrinsicHeight(size)

    /**
     * Uses the same ratio as minIntrinsicWidth, and falls back to the child's max intrinsic width
     * when the height is unbounded.
     */
    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ) =
        if (size != Int.MAX_VALUE) Math.round(size * scale) else measurable.maxIntrinsicWidth(size)
}
