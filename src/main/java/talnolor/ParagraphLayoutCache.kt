/*
 * Caches text measurement for one set of text inputs. Intrinsics are built lazily for a layout
 * direction and density, and heightForLines remembers the last height for a width. setDensity must
 * provide a non-null density before intrinsics are built or layoutText runs, because both use
 * density!!. getParagraphIntrinsics feeds createLayoutInput, which heightForLines measures.
 * layoutText wraps a ParagraphLayout in a result sized to the constraints. A change in density
 * clears the intrinsics, the last result and the cached height together.
 */
package talnolor

class ParagraphLayoutCache(
  var text : AnnotatedText,
  var style : TextStyle,
  var fontFamilyResolver : FontFamily.Resolver,
  var overflow : Int,
  var softWrap : Boolean,
  var maxLines : Int,
  var minLines : Int,
  var placeholders : List<AnnotatedText.Range<TextPlaceholder>>?
) {

  var paragraphFactory: MultiParagraphFactory? = null

  /**
   * Density for the current cached layout, or null if no layout is created yet.
   */
  @JvmField
  var density: Density? = null

  var paragraphIntrinsics: MultiParagraphLayout? = null

  var layoutDirection: LayoutDirection? = null
  var textLayoutResult: TextLayoutResult? = null

  /**
   * Last input, used for invalidation
   */
  var lastConstraints: Long = SizeUtils.UNSPECIFIED

  /**
   * Holds the last width passed to heightForLines, with -1 meaning nothing is cached.
   */
  var cachedInputHash = -1
  var cachedHeight = -1

  /**
   * Find a height for the given input, reusing the last one if the input is the same.
   */
  fun heightForLines(lines: Int, layoutDirection: LayoutDirection): Int {
    // The lines argument is used as the maximum width. A repeat call with the same value returns
    // cachedHeight, while -1 always recomputes. For example, calling heightForLines(300, ltr)
    // twice measures only once.
    if (lines != cachedInputHash || lines == -1) {
      var constraints = ConstraintUtils.createConstraints(
        minWidth = 0,
        maxWidth = lines,
        minHeight = 0,
        maxHeight = Int.MAX_VALUE
      )

      // When minLines is above 1, the factory is rebuilt from the current one and the constraints
      // are passed through limitLines with minLines.
      if (minLines > 1) {
        this.paragraphFactory = MultiParagraphFactory.create(
          multiParagraph = paragraphFactory,
          layoutDirection = layoutDirection,
          style = style,
          density = density!!,
          fontFamilyResolver = fontFamilyResolver
        )
        constraints = paragraphFactory!!.limitLines(minLines, constraints)
      }
      val inputHeight = createLayoutInput(constraints, layoutDirection).height.ceilToInt().let {
        // The measured height is rounded up and never falls below the constraints' minimum height.
        // For example, 17.2 becomes 18 unless the minimum is larger.
        val minHeight = ConstraintBounds.minHeight(constraints)
        if (it < minHeight) minHeight else it
      }

      cachedInputHash = lines
      cachedHeight = inputHeight
    }

    return cachedHeight
  }

  fun createLayoutInput(
    constraints: Long,
    layoutDirection: LayoutDirection
  ): ParagraphLayout {
    val _paragraphIntrinsics = getParagraphIntrinsics(layoutDirection)
    val _minWidth = LayoutUtils.computeLayoutPosition(
      constraints = constraints,
      softWrap = softWrap,
      overflow = overflow,
      _paragraphIntrinsics.progress
    )
    // Without soft wrap, overflow modes 2, 4 and 5 keep the text on a single line.
    val _maxLines = if (!softWrap &&
      (overflow == 2 ||
          overflow == 4 ||
          overflow == 5)
    ) {
      1
    } else if (maxLines < 1) {
      1
    } else maxLines
    return ParagraphLayout(
      _paragraphIntrinsics,
      _minWidth,
      _maxLines,
      overflow
    )
  }

  fun setDensity(newDensity: Density?) {
    val previousDensity = this.density
    // Density and font scale are packed into lastConstraints as the comparison key, and
    // UNSPECIFIED is used when newDensity is null.
    val pack = if (newDensity != null) {
      SizeUtils.pack(newDensity.density, newDensity.fontScale)
    } else {
      SizeUtils.UNSPECIFIED
    }
    // When no density is held, the new one is stored without clearing any caches.
    if (previousDensity == null) {
      this.density = newDensity
      lastConstraints = pack
      return
    }
    // The same non-null density and font scale leave nothing to invalidate. A null newDensity
    // always falls through and clears the caches.
    if (newDensity != null && pack == lastConstraints) {
      return
    }
    this.density = newDensity
    lastConstraints = pack
    // The intrinsics, result and height all depend on density, so they are dropped together.
    paragraphIntrinsics = null
    textLayoutResult = null
    cachedHeight = -1
    cachedInputHash = -1
  }

  fun getParagraphIntrinsics(layoutDirection: LayoutDirection): MultiParagraphLayout {
    var intrinsics = paragraphIntrinsics
    // Intrinsics are rebuilt when absent, when the direction differs from the one they were built
    // for, or when their resolved fonts are stale.
    if (intrinsics == null ||
      layoutDirection != this.layoutDirection ||
      intrinsics.hasStaleResolvedFonts()) {

      this.layoutDirection = layoutDirection
      intrinsics = MultiParagraphLayout(
        text = text,
        style = mergeTextStyles(style, layoutDirection),
        placeholders = placeholders ?: emptyList(),
        density = density!!,
        fontFamilyResolver = fontFamilyResolver
      )
    }
    paragraphIntrinsics = intrinsics
    return intrinsics
  }

  fun layoutText(
    layoutDirection: LayoutDirection,
    constraints: Long,
    paragraphLayout: ParagraphLayout
  ): TextLayoutResult {
    val intrinsics = paragraphLayout.intrinsics
    // The width is the smaller of the intrinsic progress and maxWidth, rounded up, and goes in the
    // high 32 bits with the rounded height in the low 32. For example, width 120 and height 40
    // give (120 shl 32) or 40.
    val packedDimensions = (minOf(intrinsics.progress, paragraphLayout.maxWidth).ceilToInt().toLong() shl 32) or
        (paragraphLayout.height.ceilToInt().toLong() and 0xffffffffL)
    return TextLayoutResult(
      layoutInput = TextLayoutInput(
        text = text,
        style = style,
        placeholders = placeholders ?: emptyList(),
        maxLines = maxLines,
        softWrap = softWrap,
        overflow = overflow,
        density = density!!,
        layoutDirection = layoutDirection,
        fontFamilyResolver = fontFamilyResolver,
        constraints = constraints
      ),
      paragraphLayout = paragraphLayout,
      size = ConstraintUtils.constrainSize(constraints, packedDimensions)
    )
  }
}
