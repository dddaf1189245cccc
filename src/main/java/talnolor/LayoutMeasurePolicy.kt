/*
 * Measures a text field's text. It either reuses the paragraphs cached in state when nothing that
 * shapes them has changed, or it lays the text out anew, and then finish publishes a changed
 * layout and reports the size and baselines. state is shared: measure reads its cached result,
 * while finish writes layoutResultState, layoutResultStale and minHeightState and calls content
 * and TextFieldFocus. The delegate's layoutIntrinsics must run before paragraphIntrinsics is read,
 * or an IllegalStateException is thrown.
 */
package talnolor

/**
 * maxLines only decides whether a single-line minimum height is published; the layout itself
 * follows the delegate's maxLines.
 */
class LayoutMeasurePolicy(
    val state: TextFieldLayoutState,
    val content: (LaidOutText) -> Unit,
    val type : ConnectionSearchState,
    val layoutDirectionHolder : TextLayoutProvider,
    val fontScale: ScreenDensity,
    val maxLines: Int) : BoxMeasurePolicy {

    /**
     * Ignores list and height and returns the text's unwrapped intrinsic width rounded up, so
     * 120.2 gives 121.
     */
    override fun maxIntrinsicWidth(
        scope: IntrinsicsScope,
        list: List<IntrinsicsMeasurable>,
        height: Int
    ): Int {
        state.textDelegate.layoutIntrinsics(scope.layoutDirection)
        val intrinsics = state.textDelegate.paragraphIntrinsics ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return TextSizing.ceilToInt(intrinsics.maxWidth())
    }

    override fun measure(
        measureScope: MeasuringScope,
        list: List<LayoutMeasurable>,
        l: Long
    ): MeasuredLayout {
        // read the cached layout result without registering a state read
        val snapshot = StateSnapshot.Companion.current()
        val readObserver = snapshot?.readObserver()
        val previousSnapshot = StateSnapshot.Companion.makeCurrentNonObservable(snapshot)
        // The finally block puts the previous snapshot and read observer back even if the read
        // throws.
        val cached = try {
            state.currentLayoutResult()
        } finally {
            StateSnapshot.Companion.restoreNonObservable(snapshot, previousSnapshot, readObserver)
        }
        val previousLayout: LaidOutText? = cached?.value
        val delegate = state.textDelegate
        val layoutDirection = measureScope.layoutDirection
        val overflow = delegate.overflow
        val softWrap = delegate.softWrap
        val maxLinesState = delegate.maxLines
        val reused: LaidOutText? = if (previousLayout != null) {
            val paragraphs = previousLayout.paragraphs
            val input = previousLayout.input
            // Reuse needs unchanged fonts, text, layout-relevant style, placeholders, line, wrap
            // and overflow settings, density, direction, font resolver and min width; max width
            // and height must match too, unless softWrap is off and overflow is not 2.
            if (!paragraphs.intrinsics.hasStaleFonts() &&
                input.text == delegate.text &&
                input.style.layoutEquals(delegate.style) &&
                input.placeholders == delegate.placeholders &&
                input.maxLines == maxLinesState &&
                input.softWrap == softWrap &&
                input.overflow == overflow &&
                input.density == delegate.density &&
                input.layoutDirection == layoutDirection &&
                input.fontFamilyResolver == delegate.fontFamilyResolver &&
                LayoutConstraints.minWidth(l) == LayoutConstraints.minWidth(input.constraints) &&
                (!softWrap && overflow != 2 ||
                    LayoutConstraints.maxWidth(l) == LayoutConstraints.maxWidth(input.constraints) &&
                    LayoutConstraints.maxHeight(l) == LayoutConstraints.maxHeight(input.constraints))
            ) {
                // layoutEquals lets through a style that differs in other ways, so the delegate's
                // style is recorded together with the new constraints l.
                val layoutInput = TextLayoutParams(
                    input.text,
                    delegate.style,
                    input.placeholders,
                    input.maxLines,
                    input.softWrap,
                    input.overflow,
                    input.density,
                    input.layoutDirection,
                    input.fontFamilyResolver,
                    l
                )
                val width = TextSizing.ceilToInt(paragraphs.width)
                // Width goes in the high 32 bits and height in the low ones, so 121 by 40 packs as
                // (121 shl 32) or 40, and the result is then clamped to l.
                val size = TextSizing.ceilToInt(paragraphs.height).toLong() and 0xffffffffL or (width.toLong() shl 32)
                LaidOutText(
                    layoutInput,
                    paragraphs,
                    ConstraintsOps.constrain(l, size)
                )
            } else
                null
        } else
            null

        val resultingLayout = if (reused == null) {
            delegate.layoutIntrinsics(layoutDirection)
            val minWidth = LayoutConstraints.minWidth(l)
            // Lines are bounded by l's max width only when wrapping or overflow 2 applies and that
            // width is bounded; otherwise the bound is Int.MAX_VALUE.
            var maxWidth = if ((softWrap || overflow == 2) && LayoutConstraints.hasBoundedWidth(l)) LayoutConstraints.maxWidth(l) else Int.MAX_VALUE
            // Without softWrap, overflow 2 cuts the text to one line.
            val maxLines1 = if (softWrap || overflow != 2) maxLinesState else 1
            // When the bounds differ, the width shrinks to the text's own width: min 0, max 300
            // and intrinsic 120.4 give 121, while intrinsic 500 gives 300.
            if (minWidth != maxWidth) {
                val minWidth1 = delegate.paragraphIntrinsics ?: throw IllegalStateException("layoutIntrinsics must be called first")
                maxWidth = IntRanges.coerceIn(TextSizing.ceilToInt(minWidth1.maxWidth()), minWidth, maxWidth)
            }

            val minWidth2 = delegate.paragraphIntrinsics ?: throw IllegalStateException("layoutIntrinsics must be called first")
            val constraints = LayoutConstraints.Companion.create(0, maxWidth, 0, LayoutConstraints.maxHeight(l))
            val layout = MultiParagraphLayout(
                minWidth2,
                constraints,
                maxLines1,
                delegate.overflow
            )
            val size = TextSizing.ceilToInt(layout.width).toLong() shl 32 or (TextSizing.ceilToInt(layout.height).toLong() and 0xffffffffL)
            val constrainedSize = ConstraintsOps.constrain(l, size)
            // Records the current inputs with l so the next measure can compare against them.
            val textLayoutInput = TextLayoutParams(
                delegate.text,
                delegate.style,
                delegate.placeholders,
                delegate.maxLines,
                delegate.softWrap,
                delegate.overflow,
                delegate.density,
                layoutDirection,
                delegate.fontFamilyResolver,
                l
            )
            LaidOutText(
                textLayoutInput,
                layout,
                constrainedSize)
        } else
            reused

        return finish(measureScope, resultingLayout, cached, previousLayout)
    }
    private fun finish(
        measureScope: MeasuringScope,
        resultingLayout: LaidOutText,
        cached: TextLayoutResultWrapper?,
        previousLayout: LaidOutText?
   ): MeasuredLayout {
        val size = resultingLayout.size
        // Unpacks the high half as width and the low half as height.
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()

        // Only a new layout is stored, marked fresh and handed to content and focus; its
        // coordinates carry over from the cached wrapper, or are null when nothing was cached.
        if (previousLayout != resultingLayout) {
            val newWrapper = TextLayoutResultWrapper(cached?.coordinates, resultingLayout)

            state.layoutResultState.value = newWrapper
            state.layoutResultStale = false

            content(resultingLayout)

            TextFieldFocus.notifyFocusedRect(state, type, layoutDirectionHolder)
        }

        val lineBottom = if (maxLines == 1)
            TextSizing.ceilToInt(resultingLayout.paragraphs.lineBottom(0))
        else
            0

        val minHeight = fontScale.toDp(lineBottom)
        state.minHeightState.value = DpValue(minHeight)

        return measureScope.layout(
            width, height,
            mapOf(
                AlignmentLines.firstBaseline to Math.round(resultingLayout.firstBaseline),
                AlignmentLines.lastBaseline to Math.round(resultingLayout.lastBaseline)),
            { /* nothing to place */ }

        )
    }
}
