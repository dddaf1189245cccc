/*
 * Dispatches on kind: 0 formats a LocalTime and resolves the text with the host's context; any
 * other kind passes the message to the host's click handling and returns Unit.
 */
package talnolor

import de.talnolor.utils.get
import de.talnolor.utils.handleMessageClick
import kotlinx.datetime.LocalTime

class MessageFunction(
    val host: BaseComposeFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(message: Any?): Any? {
        when (kind) {
            0 -> {
                // A message or host of the wrong type throws ClassCastException.
                val time = message as LocalTime
                val timeMessage = TimeFormatUtils.createTimeText(time)
                return timeMessage[(host as ComposeScreenFragment).requireContext()]
            }
            else -> {
                val message2 = message as AbstractDelegate
                (host as MessageHost).handleMessageClick(message2)
                return Unit
            }
        }
    }
}
