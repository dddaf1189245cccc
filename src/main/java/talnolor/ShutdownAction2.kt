/*
 * Shuts the owner down first, then resets the held state through StateUpdater4.
 */
package talnolor

import kotlin.Unit

class ShutdownAction2(val handle: ResettableState, val owner: ShutdownOwner) : () -> Unit {

    override fun invoke() {
        owner.shutdown()
        StateUpdater4.resetState(handle)
    }

}
