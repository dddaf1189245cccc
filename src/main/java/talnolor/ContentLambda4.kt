/*
 * Composable lambda that renders UnkonwnJourney with the captured modifier, state and callbacks,
 * taking the Composer from its first argument.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda4(
    val unkonwnJourneyModifer: Modifier, val state: JourneyState,
    val callbacks: ComposableLambda2, changed: Int,
) : Lambda<Unit>(2), TwoArgFunction {
    override fun invoke(key: Any?, bundle: Any?): Any? {
        // The second argument is not used.
        UnkonwnJourney(unkonwnJourneyModifer, state, callbacks, key as Composer, updateChangedFlags(385))

        return Unit
    }
}
