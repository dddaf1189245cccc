/*
 * A startup task that creates the trips RSS service when the push flag check passes, then launches
 * background push initialization in the activity's lifecycle scope. loadAndSaveTrips fetches the
 * items only when flag 16 is set and saves them on the IO dispatcher.
 */
package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.utils.MyTripsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripSyncJob(activity: ComposeBaseActivity) : StartupTask(activity) {

    override suspend fun execute() {
        val ctx = activity
        if (!MainConfig.instance.hasPushFlag(Int.MAX_VALUE)) return
        // Any failure while creating the service is caught and turned into null, and the task then
        // does nothing.
        val rssService = try { MyTripsUtils.createMyTripsRssService(ctx) } catch (t: Throwable) { null }
        // The service's trips are synced and loaded in the activity's scope (initPushInBackground).
        rssService?.let { service -> ctx.lifecycleScope.launch { initPushInBackground(service, this@TripSyncJob) } }
    }

    companion object {
        @JvmStatic
        suspend fun loadAndSaveTrips(job: TripSyncJob, source: MyTripsRssService) {
            if (!MainConfig.instance.hasPushFlag(16)) return
            val myTrips = source.fetchItems()
            // SaveTripsBlock runs on Dispatchers.IO with the fetched trips and the job's activity.
            withContext(Dispatchers.IO, SaveTripsBlock(myTrips, job.activity))
        }
    }
}
