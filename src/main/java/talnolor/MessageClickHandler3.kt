/*
 * A function object that forwards each clicked message to handleMessageClick on the given
 * CommuterOverviewScreen.
 */
package talnolor

import kotlin.Unit
import de.talnolor.utils.handleMessageClick

class MessageClickHandler3(val messageClickTarget: CommuterOverviewScreen) : (AbstractDelegate) -> Unit {
    override fun invoke(message: AbstractDelegate) {
        messageClickTarget.handleMessageClick(message)
    }
}
