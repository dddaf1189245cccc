/*
 * Loads the tickets valid at expiryMillis from the ticket meta repository in the calling
 * coroutine, then switches to the repository's main dispatcher to hand them to the callback.
 */
package talnolor

import kotlinx.coroutines.withContext

class UnexpiredTicketsSuspendFunction(
  private val repository: TicketMetaRepositoryWrapperImpl,
  private val expiryMillis: Long,
  private val callback: TicketsCallback
) {
  suspend fun unexpiredTickets() {
    val ticketRepository = repository.getTicketMetaRepository() as TicketMetaRepositoryImpl
    val tickets = ticketRepository.getValidAt(expiryMillis)
    withContext(repository.getCoDispatchers().main) {
      callback.update(tickets)
    }
  }
}
