package talnolor

import de.talnolor.utils.handleMessageClick

class MessageClickAction(
    private val presenter: FareOverviewFragment
) : Function1<AbstractDelegate, Unit> {
    /**
     * Only creates a reference to handleMessageClick; nothing is called.
     */
    override fun invoke(it: AbstractDelegate) {
        presenter::handleMessageClick
    }
}
