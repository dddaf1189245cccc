/*
 * Suspending action that asks the view model's ticket meta repository to submit a request for a
 * single ticket id.
 */
package talnolor

class TicketMetaDownloadFinishedAction(
    private val viewModel: ShopDashboardViewModel,
    private val ticketId: String,
) {
    suspend fun execute() {
        viewModel.ticketMetaRepository.submitRequest(ticketId, true, false, false)
    }
}
