package talnolor

/**
 * Observer for the total progress of all travel progress events
 */
class TotalProgressObserver(private val viewModel: LiveNavigationViewModel) {

    /**
     * Suspends until the progress flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        // copies every travel progress update into the view state
        viewModel.liveNavigationManager.travelProgress().flow.collect(ProgressCollector(viewModel))
    }

}
