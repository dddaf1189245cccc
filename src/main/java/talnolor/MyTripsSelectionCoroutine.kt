/*
 * Coroutine body that consumes the pending Event and shows trueText for true or falseText for
 * false. A null event, or a null result from consume, shows no dialog.
 */
package talnolor

import de.talnolor.utils.livedata.Event
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class MyTripsSelectionCoroutine(
    private val stateFlow: MutableState<Event<Boolean>?>,
    private val navigator: DialogController,
    private val trueText: String,
    private val falseText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = stateFlow.value
        val stateValue = event?.consume()
        if (stateValue != null) {
            navigator.showAndAwait(if (stateValue) trueText else falseText)
        }
    }
}
