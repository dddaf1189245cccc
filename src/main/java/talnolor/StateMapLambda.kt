package talnolor

import kotlin.Unit
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter

/**
 * Passes the value and the velocity of an [AnimationState] to the given [callback].
 */
internal class StateMapLambda(private val callback: (Float, Float) -> Unit) : (AnimationState<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animationState: AnimationState<Float, AnimationVector1D>) {
        val value = animationState.value
        // Converts the velocity vector back to a Float. The callback receives (value, velocity) in
        // that order.
        val vector = Float.VectorConverter.convertFromVector(animationState.velocityVector)
        callback(value, vector)
    }
}
