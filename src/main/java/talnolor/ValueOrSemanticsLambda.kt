/*
 * One lambda class with two uses chosen by kind. Kind 0 writes the argument, as a SelectableValue,
 * into the payload MutableState. Any other kind treats the argument as a semantics receiver, calls
 * j8f.k with true and sets toggleableState from the payload holder's isOn, so isOn true gives On.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class ValueOrSemanticsLambda(private val kind: Int, private val payload: Any) :
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                (payload as MutableState<SelectableValue>).value = p as SelectableValue
            }

            else -> {
                val receiver = p as SemanticsPropertyReceiver
                j8f.k(receiver, true)
                receiver.toggleableState =
                    if ((payload as ToggleStateHolder).isOn) ToggleableState.On else ToggleableState.Off
            }
        }
    }
}
