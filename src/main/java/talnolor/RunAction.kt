/*
 * Callback that resets the held ActionStore each time it runs.
 */
package talnolor

import kotlin.Unit

internal class RunAction(
    private val target: ActionStore
) : Function0<Unit> {
    override fun invoke() {
        target.reset()
    }

}
