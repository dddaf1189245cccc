/*
 * Function object taking an AbstractDelegate, bound to one FareOverviewFragment whose
 * handleMessageClick it refers to.
 */
package talnolor

import kotlin.Unit
import de.talnolor.utils.handleMessageClick

internal class MessageClickAction(
    private val presenter: FareOverviewFragment
) : Function1<AbstractDelegate, Unit> {
    override fun invoke(it: AbstractDelegate) {
        presenter::handleMessageClick
    }
}
