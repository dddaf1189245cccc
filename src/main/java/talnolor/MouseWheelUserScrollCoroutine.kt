/*
 * A suspending block that passes MutatePriority.UserInput and scrollLogic to inputLogic.f; the
 * scope argument goes unused.
 */
package talnolor

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope

class MouseWheelUserScrollCoroutine(
    val inputLogic: l3f,
    val scrollLogic: fib,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        inputLogic.f(MutatePriority.UserInput, scrollLogic)
    }
}
