/*
 * When the toggle reports enabled, launches LastUpdatedListItemEffect with the connect action in
 * the given scope, and otherwise does nothing.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshOnConnect(
    private val coroutineScope: CoroutineScope,
    private val connectAction: ConnectAction,
) : (ToggleCallbacks) -> Unit {

    override fun invoke(it: ToggleCallbacks) {
        if (it.isEnabled()) {
            coroutineScope.launch(
                block = LastUpdatedListItemEffect(connectAction),
            )
        }
    }
}
