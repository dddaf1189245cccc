/*
 * Builds Compose enter and exit transitions by putting a single Fade, Slide, Scale or ChangeSize
 * into TransitionData and wrapping it in EnterTransitionImpl or ExitTransitionImpl. Every spring
 * here has stiffness 400, and the offset and size springs settle within one pixel. Slides move
 * content only vertically, and size changes alter only the height while keeping the width. The
 * methods that take a mask choose between the caller's spec and these defaults, and the other
 * methods always build fresh default springs.
 */
package talnolor

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.spring
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The `mask` parameters carry the default flags: bit 1 selects the default spring instead of the given spec,
 * bit 2 selects the default start or target value and bit 4 turns clipping on.
 */
object AnimationSpecs2 {

    val floatSpring: SpringSpec<Float> = spring(stiffness = 400f)

    val offsetSpring: SpringSpec<IntOffset> = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))

    val sizeSpring: SpringSpec<IntSize> = spring(stiffness = 400f, visibilityThreshold = IntSize(1, 1))

    /**
     * Lets a TransformOrigin be animated by treating its two pivot fractions as a 2D vector; for
     * example, Center (0.5, 0.5) maps to v1 = 0.5, v2 = 0.5 and converts back to the same origin.
     */
    val transformOriginConverter: TwoWayConverter<TransformOrigin, AnimationVector2D> = TwoWayConverter(
        { AnimationVector2D(it.pivotFractionX, it.pivotFractionY) },
        { TransformOrigin(it.v1, it.v2) }
    )

    fun slideIn(initialOffset: (Int) -> Int): EnterTransition =
        slideInFrom(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)), initialOffset)

    fun fadeInTransition(
        springSpec: FiniteAnimationSpec<Float>?,
        mask: Int,
    ): EnterTransition {
        val animationSpec: FiniteAnimationSpec<Float> =
            if ((mask and 1) != 0) spring(stiffness = 400f) else springSpec!!
        // Example: mask 3 uses the default spring and fades in from alpha 0, while mask 0 uses the
        // caller's spec and fades in from 0.6.
        val initialAlpha = if ((mask and 2) != 0) 0f else 0.6f
        return EnterTransitionImpl(TransitionData(fade = Fade(initialAlpha, animationSpec)))
    }

    fun fadeOutTransition(
        springSpec: FiniteAnimationSpec<Float>?,
        mask: Int,
    ): ExitTransition {
        val animationSpec: FiniteAnimationSpec<Float> =
            if ((mask and 1) != 0) spring(stiffness = 400f) else springSpec!!
        // The target alpha is 0 whatever the mask is, so only bit 1 affects this transition.
        return ExitTransitionImpl(TransitionData(fade = Fade(0f, animationSpec)))
    }

    fun slideOut(targetOffset: (Int) -> Int): ExitTransition {
        val animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))
        // The offset depends only on the content height, and x stays 0; with targetOffset = { it /
        // 2 } and a height of 200, the content slides to (0, 100).
        val slideOffset: (IntSize) -> IntOffset = { IntOffset(0, targetOffset(it.height)) }
        return ExitTransitionImpl(TransitionData(slide = Slide(animationSpec, slideOffset)))
    }

    fun scaleInTransition(
        springSpec: FiniteAnimationSpec<Float>?,
        mask: Int,
    ): EnterTransition {
        val animationSpec: FiniteAnimationSpec<Float> =
            if ((mask and 1) != 0) spring(stiffness = 400f) else springSpec!!
        // Scaling pivots on the centre. With bit 2 set the content grows from scale 0, otherwise
        // from 0.92.
        val initialScale = if ((mask and 2) != 0) 0f else 0.92f
        return EnterTransitionImpl(
            TransitionData(scale = Scale(initialScale, TransformOrigin.Center, animationSpec))
        )
    }

    fun slideInFrom(
        finalSpring: FiniteAnimationSpec<IntOffset>,
        initialOffsetProducer: (Int) -> Int,
    ): EnterTransition {
        val initialOffset: (IntSize) -> IntOffset = { IntOffset(0, initialOffsetProducer(it.height)) }
        return EnterTransitionImpl(TransitionData(slide = Slide(finalSpring, initialOffset)))
    }

    fun expandInTransition(mask: Int): EnterTransition {
        val finalSpring = spring(stiffness = 400f, visibilityThreshold = IntSize(1, 1))
        val clip = (mask and 4) != 0
        val expandFrom = Alignment.Bottom
        // Because expandFrom is fixed to Bottom, this always selects BottomCenter for aligning the
        // content during the size change.
        val alignment = when (expandFrom) {
            Alignment.Top -> Alignment.TopCenter
            Alignment.Bottom -> Alignment.BottomCenter
            else -> Alignment.Center
        }
        val initialHeight: (Int) -> Int = { 0 }
        // The content starts at full width and zero height, so a 300 by 120 child begins at 300 by
        // 0.
        val initialSize: (IntSize) -> IntSize = { IntSize(it.width, initialHeight(it.height)) }
        return EnterTransitionImpl(
            TransitionData(changeSize = ChangeSize(alignment, initialSize, finalSpring, clip))
        )
    }

    fun expandOutTransition(mask: Int): ExitTransition {
        val finalSpring = spring(stiffness = 400f, visibilityThreshold = IntSize(1, 1))
        val clip = (mask and 4) != 0
        val shrinkTowards = Alignment.Bottom
        val alignment = when (shrinkTowards) {
            Alignment.Top -> Alignment.TopCenter
            Alignment.Bottom -> Alignment.BottomCenter
            else -> Alignment.Center
        }
        val targetHeight: (Int) -> Int = { 0 }
        // The content shrinks to zero height and keeps its width, aligned at BottomCenter because
        // shrinkTowards is fixed to Bottom.
        val targetSize: (IntSize) -> IntSize = { IntSize(it.width, targetHeight(it.height)) }
        return ExitTransitionImpl(
            TransitionData(changeSize = ChangeSize(alignment, targetSize, finalSpring, clip))
        )
    }
}
