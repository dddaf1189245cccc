/*
 * Returns a fresh 150 ms tween on every call and ignores all three arguments.
 */
package talnolor

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object TweenSpecLambda : Function3<Any, Any, Int, TweenSpec<Any>> {
    override fun invoke(segment: Any, composer: Any, changed: Int): TweenSpec<Any> {
        return tween(durationMillis = 150)
    }
}
