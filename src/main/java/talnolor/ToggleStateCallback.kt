/*
 * Passes a toggle's enabled flag to the callback first, then stores the same flag in the Compose
 * state.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState

class ToggleStateCallback(val callback: UnaryFunction<Boolean?, Unit>, val state: MutableState<Boolean?>) : UnaryFunction<ToggleCallbacks, Unit>
{
    override fun invoke(toggle: ToggleCallbacks): Unit = run {
        callback.invoke(toggle.isEnabled)
        state.value = toggle.isEnabled
    }
}
