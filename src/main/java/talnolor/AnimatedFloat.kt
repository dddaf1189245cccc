/*
 * Wraps a Float Animatable so callers can read its value and running flag and snap it directly.
 * The saver persists only the float and rebuilds the state through AnimatedFloatFactory.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.saveable.Saver

class AnimatedFloat(val animatable: Animatable<Float, AnimationVector1D>) {

    /**
     * Without an argument the value starts at 0f.
     */
    constructor() : this(Animatable(0f))

    val currentValue: Float get() = animatable.value
    val isRunning: Boolean get() = animatable.isRunning

    suspend fun snapTo(value: Float) {
        animatable.snapTo(value)
    }

    companion object {
        // Saves the current value and restores a new state from it
        @JvmField
        val saver = Saver<AnimatedFloat, Float>(
            { state: AnimatedFloat -> state.animatable.value },
            AnimatedFloatFactory.instance,
        )
    }
}
