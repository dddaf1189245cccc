/*
 * Callable that passes each received message, with the stored f instance, to handleMessageClick.
 */
package talnolor

import androidx.fragment.app.f
import de.talnolor.utils.handleMessageClick

internal class MessageClickFunction2(private val fragment: f) : ((AbstractDelegate) -> Unit) {
    override fun invoke(message: AbstractDelegate) {
        handleMessageClick(fragment, message)
    }
}
