/*
 * Chooses a linear float tween for each Boolean transition segment.
 */
package talnolor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val AnimationSpecSelector: @Composable Transition.Segment<Boolean>.() -> TweenSpec<Float> = {
    when {
        // false to true waits 100 ms and then runs for 150 ms; any other segment runs for 100 ms
        // with no delay.
        false isTransitioningTo true -> TweenSpec(150, 100, LinearEasing)
        else -> tween(100, easing = LinearEasing)
    }
}
