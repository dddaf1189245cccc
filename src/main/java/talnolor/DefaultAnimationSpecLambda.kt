/*
 * Shared composable lambda that ignores its first argument and returns a 150 ms tween, creating it
 * inside a replaceable group keyed -543659263.
 */
package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class DefaultAnimationSpecLambda(arity: Int) : Lambda<FiniteAnimationSpec<Any?>>(arity),
    Function3<k4i.b, Composer, Int, FiniteAnimationSpec<Any?>> {
    override fun invoke(p1: k4i.b, p2: Composer, p3: Int): FiniteAnimationSpec<Any?> {
        p2.startReplaceableGroup(-543659263)
        val spec: FiniteAnimationSpec<Any?> = tween(150)
        // Closes the group opened above; start and end calls must stay balanced for the composer.
        p2.endReplaceableGroup()
        return spec
    }

    companion object
    {
        // Arity 3 matches the three invoke parameters.
        @JvmField
        val instance : DefaultAnimationSpecLambda = DefaultAnimationSpecLambda(3)
    }

}
