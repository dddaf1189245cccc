/*
 * Suspendable task that adds a take-me-there shortcut for the captured location through a
 * repository built from the owner's context.
 */
package talnolor

import de.talnolor.data.history.SmartLocation

class ShortcutSuspendTask(
    private val shortcutOwner: ShortcutOwner,
    private val location: SmartLocation
) : SuspendTask {
    override suspend fun run() {
        ShortcutRepository(shortcutOwner.context).addTakeMeThereShortcut(location)
    }
}
