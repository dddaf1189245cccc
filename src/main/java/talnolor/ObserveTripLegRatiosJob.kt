/*
 * Copies each trip-leg progress emission into the state's waypoints, suspending while the flow is
 * collected.
 */
package talnolor

import kotlinx.coroutines.flow.update

suspend fun LiveNavigationViewModel.observeTripLegProgressRatios() {
    liveNavigationManager.tripLegProgress().flow.collect {
        state.update { oldState ->
            oldState.copy(waypoints = it)
        }
    }
}
