/*
 * Passes the state saved under the redirect key to the controller; consuming removes that state,
 * so it is restored at most once.
 */
package talnolor

import kotlin.Unit

internal class RedirectRestoreAction(private val controller: RedirectController) : () -> Unit {
    override fun invoke() {
        with(controller.fragment) {
            savedStateRegistry.consumeRestoredStateForKey("de.talnolor.ticketing.web.Redirect")?.let {
                controller.restoreState(it)
            }
        }
    }
}
