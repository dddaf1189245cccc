/*
 * Sets the view model's finished state to DestinationReached whenever a Boolean flow emits true;
 * false emissions leave the state unchanged.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DestinationReachedCollector(private val viewModel: LiveNavigationViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.state.update { it.copy(finished = NavigationState.DestinationReached) }
        }
    }
}
