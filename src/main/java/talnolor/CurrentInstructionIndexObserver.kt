/*
 * Collects the navigation manager's instruction-index flow into an IndexCollector for the same
 * view model, suspending until the flow ends.
 */
package talnolor

class CurrentInstructionIndexObserver(val viewModel: LiveNavigationViewModel) {
    suspend fun observe() {
        val viewModel = viewModel
        val navManager = viewModel.liveNavigationManager
        val indexFlow: InstructionIndexFlow = navManager.currentInstructionIndex()
        indexFlow.flow.collect(IndexCollector(viewModel))
    }
}
