package talnolor

/**
 * Scroll position held in whole pixels, limited to the range from 0 to [maximumValue].
 */
class AnimatedFloatState(initialValue: Int) : Scrollable {
  val current = IntStateHolder(initialValue)
  val minimumValue = IntStateHolder(0)
  val interactionTracker = InteractionTracker()
  val maximumValue = IntStateHolder(Int.MAX_VALUE)

  /**
   * Fraction of a pixel that could not be applied during the last consumed delta.
   * It is added to the next delta so that sub-pixel movement is not lost.
   */
  var scrollPixelResidual = 0f

  val scrollableState =
    ScrollableState { deltaPx: Float ->
      val unrestricted = (current.intValue + deltaPx + scrollPixelResidual)
      // The target is clamped to the range from 0 to maximumValue, so the position never goes
      // negative or past the end.
      val consumed = unrestricted.coerceIn(0f, maximumValue.intValue.toFloat())

      // Equal only when clamping changed nothing, meaning the delta fit entirely inside the range.
      val reportsUnconsumedScroll = unrestricted == consumed

      // Only whole pixels are applied; the remainder is kept for the next delta.
      val intConsumed = consumed - current.intValue
      val pixelsToScroll = Math.round(intConsumed)
      current.intValue = current.intValue + pixelsToScroll
      // Keeps the rounding remainder, in the range from -0.5 to 0.5; for example 10 + 2.7 gives 13
      // pixels applied and -0.3 carried.
      scrollPixelResidual = intConsumed - pixelsToScroll

      if (reportsUnconsumedScroll) {
        // Nothing was clamped, so the whole delta counts as consumed.
        deltaPx
      } else {
        // At an edge only the distance actually moved is reported, so the caller can pass the rest
        // on.
        intConsumed
      }
    }

  val canScrollForwardState: ValueState<Boolean> =
    SnapshotStates.derivedValue { current.intValue < maximumValue.intValue }

  val canScrollBackwardState: ValueState<Boolean> =
    SnapshotStates.derivedValue { current.intValue > 0 }

  override fun isScrolling(): Boolean = scrollableState.isScrolling()

  override suspend fun scroll(priority: ScrollPriority, block: suspend ScrollDeltaScope.() -> Unit) {
    scrollableState.scroll(priority, block)
  }

  override fun canScrollBackward(): Boolean = canScrollBackwardState.value

  override fun canScrollForward(): Boolean = canScrollForwardState.value

  override fun dispatchDelta(delta: Float): Float = scrollableState.dispatchDelta(delta)

  companion object {
    /** Saves the current value and restores a state that starts at it. */
    @JvmField
    val SAVER = SheetHolder(
      { _: SaverScope, animatedFloatState: AnimatedFloatState -> animatedFloatState.current.intValue },
      { value: Int -> AnimatedFloatState(value) }
    )
  }
}
