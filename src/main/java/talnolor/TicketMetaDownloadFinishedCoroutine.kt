/*
 * A suspending block that submits a request for ticketId to the view model's ticketMetaRepository
 * with the flags true, false and false.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class TicketMetaDownloadFinishedCoroutine(
    val viewModel: TicketListViewModel,
    val ticketId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.ticketMetaRepository.submitRequest(ticketId, true, false, false)
    }
}
