/*
 * Collects the manager's reached flow into a DestinationReachedCollector, suspending until that
 * flow completes.
 */
package talnolor

class DestinationReachedObserver(private val viewModel: LiveNavigationViewModel) {
    suspend fun observe() {
        viewModel.liveNavigationManager.reachedFlow().flow.collect(
            DestinationReachedCollector(viewModel)
        )
    }
}
