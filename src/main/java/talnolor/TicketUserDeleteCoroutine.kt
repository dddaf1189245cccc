/*
 * Deletes one ticket user through the view model's repository. It suspends until the delete
 * returns and does not use the scope.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class TicketUserDeleteCoroutine(val viewModel: TicketUserViewModel, val ticketUser: TicketUser) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val userRepository = viewModel.repository
        userRepository.delete(ticketUser)
    }
}
