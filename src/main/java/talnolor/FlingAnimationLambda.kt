package talnolor

import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

/**
 * Creates the spring spec used to animate from one size to another.
 */
val FlingAnimationLambda = { _: IntSize, _: IntSize ->
    spring(
        stiffness = 400f,
        visibilityThreshold = IntSize(1, 1),
    )
}
