/*
 * Consumer whose accept has no effect on the error it receives.
 */
package talnolor

import com.welletix.abomodule.model.TicketCheckError

import java.util.function.Consumer

class TicketCheckErrorConsumer : Consumer<TicketCheckError> {
    // Errors are ignored
    override fun accept(ticketCheckError: TicketCheckError) { }
}
