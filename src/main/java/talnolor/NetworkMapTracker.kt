/*
 * Startup task that, only when enabled, calls clearAll on the NETWORKMAPLIST preference store.
 */
package talnolor

class NetworkMapTracker (
    activity: ComposeBaseActivity,
    private val enabled: Boolean
) : StartupTask(activity) {

    override suspend fun execute() {
        if (!enabled) {
            return
        }
        Preferences.getStore("NETWORKMAPLIST").clearAll()
    }
}
