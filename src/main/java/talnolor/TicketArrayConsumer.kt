/*
 * Accepts an array of TicketHuelle and does nothing with it.
 */
package talnolor

import com.welletix.abomodule.model.TicketHuelle
import java.util.function.Consumer

class TicketArrayConsumer: Consumer<Array<TicketHuelle>> {
    override fun accept(it: Array<TicketHuelle>) {
    }
}
