/*
 * Callback that stores each ConnectionSearchState it receives into the held MutableState.
 */
package talnolor

import androidx.compose.runtime.MutableState

internal class StateUpdater2(
    private val state: MutableState<ConnectionSearchState>,
) : (ConnectionSearchState) -> Unit {
    override fun invoke(value: ConnectionSearchState) {
        state.value = value
    }
}
