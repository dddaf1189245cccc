/*
 * A single shared function object that builds an AnimatedFloat whose Animatable starts at the
 * given value; AnimatedFloat's saver uses it to restore state.
 */
package talnolor

import androidx.compose.animation.core.Animatable

class AnimatedFloatFactory private constructor() : (Float) -> AnimatedFloat {

    override fun invoke(value: Float): AnimatedFloat =
        AnimatedFloat(Animatable(value))

    companion object {
        val instance: AnimatedFloatFactory = AnimatedFloatFactory()
    }
}
