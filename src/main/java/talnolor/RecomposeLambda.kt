/*
 * Wraps a composable lambda and four stored arguments as a (Composer, Int) function, so calling it
 * runs the lambda again with the same arguments.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class RecomposeLambda(
    @JvmField val composableLambda: ComposableLambda2,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Boolean?,
    @JvmField val fourth: Any?,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored: the stored changed value, passed through
        // ChangedFlags.update and with its lowest bit set, goes to the lambda instead.
        val updatedChanged = ChangedFlags.update(changed) or 1
        composableLambda.invokeComposable(first, second, third, fourth, composer, updatedChanged)
    }
}
