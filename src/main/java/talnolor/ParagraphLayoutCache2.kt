/*
 * Keeps text layout inputs and caches paragraph intrinsics plus one measured height per width.
 * setConstraints must supply a density before measuring, because intrinsics and multi-paragraph
 * coercion read it with !!. heightForWidth reuses the cached height for a repeated width;
 * otherwise it builds constraints, optionally coerces them for minLines, fetches intrinsics and
 * lays out a Paragraph. clear() drops these caches when the density changes.
 */
package talnolor

class ParagraphLayoutCache2(
    text: String,
    fontStyle: TextStyle2,
    resourceLoader: FontFamily.Resolver,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int
) {
    var text: String = text

    var resourceLoader: FontFamily.Resolver = resourceLoader

    var overflow: Int = overflow
    var softWrap: Boolean = softWrap
    var maxLines: Int = maxLines
    var minLines: Int = minLines

    var density: LayoutScope2? = null
    var style: TextStyle2 = fontStyle
    var paragraphIntrinsics: ScrollMetrics? = null
    var prevLayoutDirection: LayoutDirection? = null
    var paragraph: Paragraph? = null
    var multiParagraph: MultiParagraph? = null
    var lastDensity: InlineDensity = InlineDensity.Unspecified

    var dirty = false

    /**
     * -1 means no cached height; it is cleared together with the input width.
     */
    var cachedIntrinsicHeight = -1

    var cachedIntrinsicHeightInputWidth = -1

    var lastSize: Long = 0

    var lastConstraints: Long = ConstraintsFactory.createConstraints(0, 0, 0, 0)

    fun setConstraints(density: LayoutScope2?) {
        val prevDensity = this.density
        val newDensity = if (density != null) {
            InlineDensity(density.density, density.fontScale)
        } else {
            InlineDensity.Unspecified
        }

        // The first call only stores; later calls clear the caches when the density goes away or
        // its density or fontScale differ, so a new scope with equal values changes nothing.
        if (prevDensity == null) {
            this.density = density
            this.lastDensity = newDensity
        } else if (density == null || this.lastDensity != newDensity) {
            this.density = density
            this.lastDensity = newDensity
            clear()
        }
    }

    fun getParagraphIntrinsics(layoutDirection: LayoutDirection): ScrollMetrics {
        var intrinsics = paragraphIntrinsics
        val localLayoutDirection = prevLayoutDirection
        // Rebuilt when missing, after a layout direction change, or while the old intrinsics
        // report isAnimating.
        if (
            intrinsics == null ||
            layoutDirection != localLayoutDirection ||
            intrinsics.isAnimating()
        ) {
            prevLayoutDirection = layoutDirection
            intrinsics = AndroidParagraphIntrinsics(
                text,
                TextStyleDefaults.resolveDefaults(style, layoutDirection),
                emptyList(),
                emptyList(),
                resourceLoader,
                density!!
            )
        }
        paragraphIntrinsics = intrinsics
        return intrinsics
    }

    fun measureWithMultiParagraph(
        constraints: Long,
        layoutDirection: LayoutDirection
    ): Long {
        val coercer = MultiParagraph.from(
            multiParagraph,
            layoutDirection,
            style,
            density!!,
            resourceLoader
        )
        multiParagraph = coercer
        return coercer.coerce(minLines, constraints)
    }

    fun heightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        val col = cachedIntrinsicHeightInputWidth
        val hasIntrinsics = cachedIntrinsicHeight
        // The -1 check stops a match against a width after clear(); e.g. two calls with width 300
        // lay out only once.
        if (width == col && col != -1) {
            return hasIntrinsics
        }

        var constraints = ConstraintsFactory.constraints(0, width, 0, Int.MAX_VALUE)
        val result: Int
        if (minLines > 1) {
            // With minLines above 1 the coerced constraints can raise the minimum height used
            // below.
            constraints = measureWithMultiParagraph(constraints, layoutDirection)
        }
        val paragraphIntrinsics = getParagraphIntrinsics(layoutDirection)
        val finalConstraints = TextLayoutConstraints.finalConstraints(
            constraints,
            softWrap,
            overflow,
            paragraphIntrinsics.getProgress()
        )

        val localMaxLines = maxLines
        val localOverflow = overflow
        val paragraph: Paragraph = Paragraph(
            paragraphIntrinsics as AndroidParagraphIntrinsics,
            if ((!softWrap && (localOverflow == 2 || localOverflow == 4 || localOverflow == 5)) || localMaxLines <= 0) 1 else localMaxLines,
            localOverflow,
            finalConstraints
        )

        // The height is rounded up with ceilToInt but never falls under the constraints' minimum
        // height; e.g. 40.2 gives 41 unless minLines coercion set a larger minimum.
        result = DimensionRounding.ceilToInt(paragraph.getHeight()).coerceAtLeast(
            ConstraintsValues.minHeight(constraints)
        )

        cachedIntrinsicHeightInputWidth = width
        cachedIntrinsicHeight = result
        return result
    }

    /**
     * Keeps density, lastDensity and multiParagraph, so density comparisons still work after
     * clearing.
     */
    fun clear() {
        paragraph = null
        paragraphIntrinsics = null
        prevLayoutDirection = null
        cachedIntrinsicHeight = -1
        cachedIntrinsicHeightInputWidth = -1
        lastConstraints = ConstraintsFactory.createConstraints(0, 0, 0, 0)
        lastSize = 0
        dirty = false
    }

    override fun toString(): String {
        return "ParagraphLayoutCache(" +
                "paragraph=${if (paragraph != null) "<paragraph>" else "null"}, " +
                "lastDensity=$lastDensity" +
                ")"
    }
}
