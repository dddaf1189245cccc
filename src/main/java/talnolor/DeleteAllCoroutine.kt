/*
 * Returns a coroutine block that clears the wrapped ticket repository.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

internal fun deleteAll(event: TicketRepositoryWrapperImpl): suspend CoroutineScope.() -> Unit = {
    event.ticketRepository.deleteAll()
}
