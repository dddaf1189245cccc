/*
 * Watches the manager's route details for destination changes, skips repeats of the same
 * destination, and writes each new one into the view model's state.
 */
package talnolor

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 监听目的地
 */
suspend fun LiveNavigationViewModel.observeDestination() {
    val iTripoId = liveNavigationManager.routeDetailsFlow()
        /**目的地*/
        DestinationFlow(d = iTripoId).distinctUntilChanged().collect(
            DestinationStateCollector(
                this@observeDestination
            )
        )
}
