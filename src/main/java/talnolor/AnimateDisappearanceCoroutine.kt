/*
 * Runs a lazy layout item's disappearance animation as a coroutine body. It animates p down to 0
 * with the given spec, and on each frame it forwards the value to the visibility target and
 * invokes c. When the animation finishes it sets k, and it calls e(false) afterwards in every
 * case.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class AnimateDisappearanceCoroutine(
    val itemAnimation: LazyLayoutItemAnimation,
    val spec: AnimationSpec<Float>,
    val target: VisibilityTarget,
) : suspend (CoroutineScope) -> Unit {

    // Forwards each animated value and notifies the item animation
    class UpdateVisibility(
        val target: VisibilityTarget,
        val itemAnimation: LazyLayoutItemAnimation,
    ) : Lambda<Unit>(1), (Animatable<Float, AnimationVector1D>) -> Unit {

        override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
            target.update(animatable.value)
            itemAnimation.c.invoke()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            itemAnimation.p.animateTo(0f, spec, block = UpdateVisibility(target, itemAnimation))
            // This is reached only when animateTo returns normally, because a cancelled animation
            // throws before this line.
            itemAnimation.k.value = true
        } finally {
            // This runs both after completion and on cancellation.
            itemAnimation.e(false)
        }
    }
}
