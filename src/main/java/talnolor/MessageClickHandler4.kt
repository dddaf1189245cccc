package talnolor

import androidx.fragment.app.f
import de.talnolor.utils.handleMessageClick

/**
 * A lambda representing the click handler of a message
 *
 * @param activity The activity that handles the message click
 */
class MessageClickHandler4(
    private val activity: f
) : (Any?) -> Unit
{
    /**
     * The clicked message is passed on here. We then call the message handler which comes from
     * de.talnolor.utils package
     *
     * @param p1 The clicked message
     */
    override fun invoke(p1: Any?) { handleMessageClick(activity, p1 as MessageUi) }
}
