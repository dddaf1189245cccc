/*
 * Animates a snackbar's scale toward full size when visible or toward 0.8 when hidden, suspending
 * until the animation ends.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

class SnackbarAnimatedScale(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        // Full size while visible, shrunk to 0.8 otherwise
        val targetScale = if (visible) 1f else 0.8f
        // The animation starts from the animatable's current value, so an interrupted animation
        // continues from where it stopped.
        animatable.animateTo(targetScale, animationSpec)
    }
}
