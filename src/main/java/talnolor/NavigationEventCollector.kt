/*
 * Applies each NavigationUpdate from the use-case flow to the view model: Loading and Navigating
 * set the status, and Failed goes through handleRouteResult.
 */
package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class NavigationEventCollector(private val viewModel: LiveNavigationViewModel) : FlowCollector<NavigationUpdate> {

    override suspend fun emit(value: NavigationUpdate) {
        when(value){
            NavigationUpdate.Loading -> {
                viewModel._state.update { it.copy(status = NavigationState.Loading) }
                // Suspends this collector, so the next upstream update arrives no sooner than 500
                // ms after Loading.
                delay(500)
            }
            is NavigationUpdate.Failed -> viewModel.handleRouteResult(value.error)
            NavigationUpdate.Navigating -> viewModel._state.update { it.copy(status = NavigationState.Navigating) }
        }
    }
}
