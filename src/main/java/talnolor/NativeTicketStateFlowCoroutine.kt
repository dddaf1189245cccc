package talnolor

import kotlinx.coroutines.flow.FlowCollector

private class NativeTicketStateFlowCoroutine(
    ticket: Ticket,
    private val presenter: NativeTicketPresenter
) {
    suspend fun collectStatus(collector: FlowCollector<TicketState>) {
        // routeData is closed before the throw, so it ends even though no state is emitted.
        presenter.routeData.close()
        // Always fails before any state is emitted
        throw NullPointerException()
    }
}
