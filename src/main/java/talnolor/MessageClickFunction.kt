package talnolor

import kotlin.Unit
import androidx.fragment.app.Fragment
import de.talnolor.utils.handleMessageClick

/**
 * Handles message clicks.
 * @property receiver the calling Fragment
 */
class MessageClickFunction(private val receiver: Fragment) :
    (AbstractDelegate) -> Unit {
    /**
     * Forwards to handleMessageClick with the fragment given at construction; that fragment must
     * still be usable when a message is clicked.
     */
    override fun invoke(message: AbstractDelegate) {
        receiver.handleMessageClick(message)
    }
}
