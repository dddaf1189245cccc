package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.data.ticketing.EntitlementsDatabase
import kotlinx.coroutines.launch

class EntitlementSyncTask(activity: ComposeBaseActivity) : StartupTask(activity) {

    override suspend fun execute() {
        // Runs detached in the activity's lifecycle scope; run() itself does not wait for it
        activity.lifecycleScope.launch {
            // Sync runs before cleanUp so clean-up sees the entries the synchronizer just wrote;
            // both are cancelled if the activity's lifecycle ends first.
            val synchronizer = EntitlementSynchronizer(activity.applicationContext)
            synchronizer.sync()
            EntitlementsDatabase.getInstance(activity).getEntitlementDao().cleanUp()
        }
    }
}
