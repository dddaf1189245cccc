/*
 * Callback that stores each given search state into the wrapped MutableState.
 */
package talnolor

import androidx.compose.runtime.MutableState

class SearchStateSetter(val state: MutableState<ConnectionSearchState>) : (ConnectionSearchState) -> Unit {
    override fun invoke(searchState: ConnectionSearchState) {
        state.value = searchState
    }
}
