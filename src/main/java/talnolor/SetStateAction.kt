/*
 * A function object that writes each string it receives into the given MutableState.
 */
package talnolor

import androidx.compose.runtime.MutableState

import kotlin.Unit

class SetStateAction(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        state.value = p1
    }
}
