/*
 * Suspends while it collects arrival estimates from the navigation manager and applies each one to
 * the view model state.
 */
package talnolor

class EstimatedArrivalObserver(private val viewModel: LiveNavigationViewModel) {

    suspend fun observe() {
        val arrivalCollector = ArrivalStateCollector(viewModel)
        viewModel.liveNavigationManager.estimatedTimeOfArrival.collect(arrivalCollector)
    }

}
