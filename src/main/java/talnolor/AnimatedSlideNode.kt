/*
 * Lays out content that is entering or exiting under a Transition of EnterExitState, animating its
 * clipped size, an alignment correction and a slide offset. During a lookahead pass, measure
 * records the child's size in measuredSize and places the child unchanged. In the main pass, when
 * enabled returns true, that recorded size is the target from which each state's size and offsets
 * are derived through the enter and exit transition data. The alignment is captured when the
 * transition starts and cleared once the current and target states match, so it stays fixed for
 * the whole run. onAttach resets measuredSize so a fresh attachment starts without a recorded
 * lookahead size.
 */
package talnolor

/**
 * offsetAnimation drives the animated size, intOffsetAnimation the alignment correction and
 * sizeAnimation the slide offset; each may be null, and a null one makes that part fall back to
 * the measured size or a zero offset.
 */
class AnimatedSlideNode(
    var transition: Transition<EnterExitState>,
    var offsetAnimation: Transition<EnterExitState>.DeferredAnimation<IntSize, AnimationVector2D>?,
    var intOffsetAnimation: Transition<EnterExitState>.DeferredAnimation<IntOffset, AnimationVector2D>?,
    var sizeAnimation: Transition<EnterExitState>.DeferredAnimation<IntOffset, AnimationVector2D>?,
    var enterData: EnterTransition,
    var exitData: ExitTransition,
    var enabled: () -> Boolean,
    var transitionSpec: GraphicsLayerBlock
) : PassThroughLayoutModifierNode() {

    /**
     * Alignment captured for the running transition; null while the transition is settled.
     */
    var alignment: Alignment? = null
    /**
     * Packed width and height from the last lookahead pass; while it still equals
     * androidx.compose.animation.e.a, the main pass treats no lookahead size as recorded.
     */
    var measuredSize: Long = androidx.compose.animation.e.a

    init {
        ConstraintsUtil.create(0, 0, 15)
    }

    // Size animation spec of the enter or exit transition, depending on the running segment
    val sizeTransitionSpec: (Transition.Segment<EnterExitState>) -> FiniteAnimationSpec<IntSize> = { segment ->
        var spec: FiniteAnimationSpec<IntSize>? = null
        if (segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible)) {
            // A missing changeSize leaves spec null, which the elvis at the end turns into
            // TransitionDefaults.sizeSpec; the exit branch works the same way.
            val changeSize = enterData.transitionData().changeSize
            if (changeSize != null) {
                spec = changeSize.animationSpec
            }
        } else if (segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit)) {
            val changeSize = exitData.transitionData().changeSize
            if (changeSize != null) {
                spec = changeSize.animationSpec
            }
        } else {
            // Any other segment, such as PostExit to Visible, always uses the default size spec.
            spec = TransitionDefaults.sizeSpec
        }
        spec ?: TransitionDefaults.sizeSpec
    }

    // Slide animation spec of the enter or exit transition, depending on the running segment
    val slideSpec: (Transition.Segment<EnterExitState>) -> FiniteAnimationSpec<IntOffset> = { segment ->
        if (segment.isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible)) {
            // A missing slide falls back to TransitionDefaults.offsetSpec; the exit branch does
            // the same.
            val slide = enterData.transitionData().slide
            if (slide != null) slide.animationSpec else TransitionDefaults.offsetSpec
        } else if (segment.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit)) {
            val slide = exitData.transitionData().slide
            if (slide != null) slide.animationSpec else TransitionDefaults.offsetSpec
        } else {
            TransitionDefaults.offsetSpec
        }
    }

    /**
     * While entering, the enter changeSize alignment wins and the exit one is the fallback; in
     * every other segment the order is reversed, and null is returned when neither side has a
     * changeSize.
     */
    fun targetAlignment(): Alignment? {
        if (transition.segment().isTransitioningTo(EnterExitState.PreEnter, EnterExitState.Visible)) {
            val enterChange = enterData.transitionData().changeSize
            if (enterChange != null) {
                return enterChange.alignment
            }
            val exitChange = exitData.transitionData().changeSize
            if (exitChange != null) {
                return exitChange.alignment
            }
        } else {
            val exitChange = exitData.transitionData().changeSize
            if (exitChange != null) {
                return exitChange.alignment
            }
            val enterChange = enterData.transitionData().changeSize
            if (enterChange != null) {
                return enterChange.alignment
            }
        }
        return null
    }

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        // Identity comparison of the two states decides whether the transition is settled.
        val currentState = transition.transitionState.currentState()
        val targetState = transition.targetStateValue.value
        if (currentState === targetState) {
            alignment = null
        } else if (alignment == null) {
            // Captured only once per run, so targetAlignment changing mid-transition does not move
            // the stored value; with no changeSize on either side it defaults to TopStart.
            alignment = targetAlignment() ?: Alignment.TopStart
        }
        // The lookahead pass measures without animation, so the child's natural size becomes the
        // target of the main pass.
        if (measureScope.isLookingAhead()) {
            val placeable = measurable.measure(constraints)
            // width in the upper 32 bits, height in the lower 32 bits
            val size = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
            // Example: width 100 and height 50 pack to (100 shl 32) or 50.
            measuredSize = size
            return MeasureScope.layout(measureScope, (size shr 32).toInt(), (size and 0xffffffffL).toInt()) { scope: Placeable.PlacementScope ->
                Placeable.PlacementScope.place(scope, placeable, 0, 0)
            }
        }
        // When enabled returns false, execution falls through to the plain measure at the end of
        // the method.
        if (enabled()) {
            // The layer block is created once per measure and passed to placeAt, so the
            // transition's graphics layer is applied to the placed child.
            val layerBlock = transitionSpec.createBlock()
            val placeable = measurable.measure(constraints)
            val size = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
            // Prefers the lookahead size; before any lookahead pass has run it uses the size just
            // measured.
            val targetSize = if (!IntSize.isEqual(measuredSize, androidx.compose.animation.e.a)) {
                measuredSize
            } else {
                size
            }
            // Target size per state: PreEnter applies the enter changeSize function to targetSize,
            // PostExit the exit one, and Visible keeps targetSize; a missing changeSize also keeps
            // targetSize.
            val animatedSize = offsetAnimation?.animate(sizeTransitionSpec) { state: EnterExitState ->
                val result = when (state) {
                    EnterExitState.PreEnter ->
                        enterData.transitionData().changeSize?.size?.invoke(IntSize(targetSize))?.packedValue ?: targetSize
                    EnterExitState.Visible -> targetSize
                    EnterExitState.PostExit ->
                        exitData.transitionData().changeSize?.size?.invoke(IntSize(targetSize))?.packedValue ?: targetSize
                }
                IntSize(result)
            }
            // The animated size, or the measured size when there is no size animation, is clamped
            // to the incoming constraints and becomes the layout size.
            val constrained = ConstraintsUtil.constrain(
                constraints,
                if (animatedSize != null) animatedSize.value.packedValue else size
            )
            val offsetAnim = intOffsetAnimation
            // A correction is nonzero only when the captured alignment differs from the current
            // targetAlignment and the state is PostExit with an exit changeSize; it is the gap
            // between aligning the exit size inside targetSize with the new and the captured
            // alignment, always computed left to right and animated with
            // TransitionDefaults.offsetSpec.
            val alignmentOffset = if (offsetAnim != null) {
                offsetAnim.animate({ _: Transition.Segment<EnterExitState> -> TransitionDefaults.offsetSpec }) { state: EnterExitState ->
                    val offset = if (alignment != null && targetAlignment() != null && alignment != targetAlignment()) {
                        when (state) {
                            EnterExitState.PreEnter, EnterExitState.Visible -> 0L
                            // Example: targetSize 200x100, exit size 100x50, new alignment
                            // BottomEnd and captured TopStart give (100, 50) minus (0, 0), i.e.
                            // (100, 50).
                            EnterExitState.PostExit -> {
                                val changeSize = exitData.transitionData().changeSize
                                if (changeSize != null) {
                                    val exitSize = changeSize.size.invoke(IntSize(targetSize)).packedValue
                                    val target = targetAlignment()!!
                                    val targetOffset = target.align(targetSize, exitSize, LayoutDirection.Ltr)
                                    val current = alignment!!
                                    IntOffset.minus(targetOffset, current.align(targetSize, exitSize, LayoutDirection.Ltr))
                                } else {
                                    0L
                                }
                            }
                        }
                    } else {
                        0L
                    }
                    IntOffset(offset)
                }.value.packedValue
            } else {
                0L
            }
            val slideAnim = sizeAnimation
            // PreEnter uses the enter slide offset, PostExit the exit slide offset and Visible
            // zero; both slide offsets are computed on every call, whatever the state.
            val slideOffset = if (slideAnim != null) {
                slideAnim.animate(slideSpec) { state: EnterExitState ->
                    val enterSlide = enterData.transitionData().slide
                    val enterOffset = if (enterSlide != null) enterSlide.slideOffset(IntSize(targetSize)).packedValue else 0L
                    val exitSlide = exitData.transitionData().slide
                    val exitOffset = if (exitSlide != null) exitSlide.slideOffset(IntSize(targetSize)).packedValue else 0L
                    IntOffset(
                        when (state) {
                            EnterExitState.PreEnter -> enterOffset
                            EnterExitState.Visible -> 0L
                            EnterExitState.PostExit -> exitOffset
                        }
                    )
                }.value.packedValue
            } else {
                0L
            }
            // Positions the full targetSize content within the constrained box; with Center,
            // targetSize 200x100 and constrained 100x50, the offset is (-50, -25), so the content
            // overflows the box evenly on each side.
            var alignOffset = 0L
            val currentAlignment = alignment
            if (currentAlignment != null) {
                alignOffset = currentAlignment.align(targetSize, constrained, LayoutDirection.Ltr)
            }
            // Alignment and slide offsets are summed as packed IntOffsets here; the alignment
            // correction is added per component at placement.
            val offset = IntOffset.plus(alignOffset, slideOffset)
            return MeasureScope.layout(measureScope, (constrained shr 32).toInt(), (constrained and 0xffffffffL).toInt()) { scope: Placeable.PlacementScope ->
                Placeable.PlacementScope.handlePlacement(scope, placeable)
                // x and y are unpacked separately so the correction's halves are added without
                // carry between components, then repacked.
                val x = (offset shr 32).toInt() + (alignmentOffset shr 32).toInt()
                val y = (offset and 0xffffffffL).toInt() + (alignmentOffset and 0xffffffffL).toInt()
                placeable.placeAt(
                    IntOffset.plus((x.toLong() shl 32) or (y.toLong() and 0xffffffffL), placeable.apparentToRealOffset),
                    0.0f,
                    layerBlock
                )
            }
        }
        // Disabled and not in lookahead: measure and place at the origin with no animation and no
        // layer.
        val placeable = measurable.measure(constraints)
        return MeasureScope.layout(measureScope, placeable.width, placeable.height) { scope: Placeable.PlacementScope ->
            Placeable.PlacementScope.place(scope, placeable, 0, 0)
        }
    }

    override fun onAttach() {
        // Without this reset, a reattached node would reuse a lookahead size recorded during an
        // earlier attachment.
        measuredSize = androidx.compose.animation.e.a
    }
}
