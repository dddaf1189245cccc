/*
 * Holds the customer data screen state in state flows, each also exposed under a second name. A
 * static helper lowers the pending count by one but never below zero.
 */
package talnolor

class CustomerDataViewModel(
    val coDispatchers: ComponentProvider,
    val customerDataRequestHandler: RemoteSource
) : ViewModelCloseables() {

    val pendingCountState = StateFlowFactory.create(0)
    val pendingCount = pendingCountState

    val statusState = StateFlowFactory.create(emptyList<Any>())
    val status = statusState

    val selectedItemState = StateFlowFactory.create(null)
    val selectedItem = selectedItemState

    val filterState = StateFlowFactory.create(emptyList<Any>())
    val filter = filterState

    val isLoading = StateFlowFactory.create(emptyList<Any>())

    companion object {
        @JvmStatic
        fun decrementPendingCount(viewModel: CustomerDataViewModel) {
            val pendingCountState = viewModel.pendingCountState
            // At 0 the count is left as it is, so extra calls cannot make it negative. The value
            // is read as a Number, since the flow is created from a plain 0.
            if ((pendingCountState.value as Number).toInt() > 0) {
                pendingCountState.updateState(null, (pendingCountState.value as Number).toInt() - 1)
            }
        }
    }
}
