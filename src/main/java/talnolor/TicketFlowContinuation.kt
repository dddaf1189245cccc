/*
 * Emits LOADING, then exactly one more value. That value is either a Success wrapping a ticket
 * built from the template, key, validity window, purchase time, details and toolbar state, or an
 * error state for any failure. Cancellation is rethrown instead of emitted, so the flow stops.
 */
package talnolor

import java.time.Instant
import java.util.concurrent.CancellationException

class TicketFlowContinuation(
    private val capturedUseCase: TicketActionProvider,
    private val ticketKey: String,
) {
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
        ticketData: TicketData?,
        ticket: Ticket2?,
    ) {
        collector.emit(ResourceState.LOADING)
        val data = try {
            // A missing ticketData or ticket is treated as an invalid ticket status. The thrown
            // ErrorWithResource is caught below and turned into an error state.
            if (ticketData == null || ticket == null) {
                throw ErrorWithResource(
                    de.tickeos.mobile.android.R.string.eos_ms_error,
                    de.tickeos.mobile.android.R.string.eos_ms_tickeos_ticketstatus_invalid
                )
            }
            val details = capturedUseCase.buildTicketDetails(ticketData, ticket)
            // The template is read after buildTicketDetails, so a failure while building details
            // is reported ahead of a missing template.
            val baseTicket = ticketData.getTemplate()
                ?: throw ErrorWithResource(
                    de.tickeos.mobile.android.R.string.eos_ms_error,
                    de.tickeos.mobile.android.R.string.eos_ms_tickeos_ticketstatus_invalid
                )
            ResourceState.Success(
                createTicket(
                    baseTicket,
                    ticketKey,
                    Instant.ofEpochMilli(ticket.getValidityBeginMillis()),
                    Instant.ofEpochMilli(ticket.getValidityEndMillis()),
                    Instant.ofEpochMilli(ticket.getPurchaseDatetimeMillis()),
                    details,
                    capturedUseCase.buildToolbarState(ticket)
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ResourceState.error(e, null)
        }
        collector.emit(data)
    }
}
