/*
 * Callback that forwards an AbstractDelegate to handleMessageClick on the held
 * ConnectionOverviewFragment, returning Unit.
 */
package talnolor

import kotlin.Unit
import de.talnolor.utils.handleMessageClick

class MessageClickAction2(private val message: ConnectionOverviewFragment) : Function1<AbstractDelegate, Unit> {

    override fun invoke(msgPresenter: AbstractDelegate) = message.handleMessageClick(msgPresenter)
}
