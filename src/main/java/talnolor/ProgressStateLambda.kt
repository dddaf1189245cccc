/*
 * Function object that, given each new ConnectionSearchState, calls advanceByUncheckedHelper with
 * the old and new states, 23 or 12 per is24Hour, and a StateUpdater2 over valueState.
 */
package talnolor

import androidx.compose.runtime.MutableState

class ProgressStateLambda(val listController: ListController, val valueState: MutableState<ConnectionSearchState>) : Function1<ConnectionSearchState, Unit> {
    override fun invoke(newState: ConnectionSearchState) {
        advanceByUncheckedHelper(0, listController, newState, valueState.value, if (listController.is24Hour) 23 else 12, StateUpdater2(valueState))
    }
}
