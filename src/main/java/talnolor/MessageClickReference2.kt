/*
 * Function object that passes each message it receives, along with the held activity, to
 * handleMessageClick.
 */
package talnolor

import androidx.fragment.app.f
import de.talnolor.utils.handleMessageClick

class MessageClickReference2(val activity: f) : (AbstractDelegate) -> Unit {
    override fun invoke(message: AbstractDelegate) {
        handleMessageClick(activity, message)
    }
}
