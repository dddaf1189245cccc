/*
 * Startup task that loads initial locations from the location repository into the location
 * history. It runs on first start or after an update when the matching config flag is on, or when
 * an earlier run failed. While loading it shows a non-cancelable alert, which is cancelled once
 * the load returns. The result is kept as a failed flag in the "initial_locations" preferences: a
 * failure sets it so the next start retries, and a success clears it.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val KEY_INITIAL_LOCATIONS_FAILED = "initial_locations_failed"
private const val FEATURE_FLAG_INITIAL_LOCATIONS_ON_FIRST_START = "HISTORY_INSERT_LOCATIONS_FIRST_START"
private const val FEATURE_FLAG_INITIAL_LOCATIONS_ON_UPDATE = "HISTORY_INSERT_LOCATIONS_UPDATE"
private const val FEATURE_FLAG_INITIAL_LOCATIONS_ON_SEARCH = "HISTORY_INSERT_LOCATIONS_LOC_SEARCH"
private const val DEFAULT_LOCATION_FILE_NAME = "history_default_locations.json"

class LocationPrefetchTask(
    activity: MainActivityBase,
    applicationStart: Boolean,
    applicationUpdated: Boolean,
) : StartupTask(activity) {

    private val storage: SharedPreferencesStore = Preferences.getMap("initial_locations")
    /**
     * Any stored value other than "true" (ignoring case) reads as false.
     */
    private val initialLocationsFailed = storage.get(KEY_INITIAL_LOCATIONS_FAILED).toBoolean()

    private val shouldPrefetch = (applicationStart &&
            TalnolorAppConfig.instance.getBoolean(FEATURE_FLAG_INITIAL_LOCATIONS_ON_FIRST_START, false)) ||
            (applicationUpdated &&
                    TalnolorAppConfig.instance.getBoolean(FEATURE_FLAG_INITIAL_LOCATIONS_ON_UPDATE, false)) ||
            initialLocationsFailed

    private val insertLocationsOnLocSearch =
        TalnolorAppConfig.instance.getBoolean(FEATURE_FLAG_INITIAL_LOCATIONS_ON_SEARCH, true)

    override suspend fun execute() {
        if (!shouldPrefetch) {
            // This branch is reached only when initialLocationsFailed is false, so it stores
            // "false", also when no value was stored before.
            storage.put(KEY_INITIAL_LOCATIONS_FAILED, initialLocationsFailed.toString())
            return
        }
        coroutineScope {
            // The alert runs in its own child coroutine so loading goes on meanwhile;
            // coroutineScope does not return until this job has ended after the cancel below.
            val dialogJob = launch {
                alert(
                    activity,
                    title = Text.FromResource(R.string.haf_history_update_title),
                    message = Text.FromResource(R.string.haf_history_update_text),
                    cancelable = false,
                )
            }
            runInitialLocations(activity)
            dialogJob.cancel()
        }
    }

    private suspend fun runInitialLocations(context: Context) {
        val repository = LocationRepositoryProvider.getRepository(context)
        if (!insertLocationsOnLocSearch) {
            // With insertion on location search turned off, the repository is first switched to
            // playback using DEFAULT_LOCATION_FILE_NAME.
            repository.setCacheMode(CacheMode.PLAYBACK, DEFAULT_LOCATION_FILE_NAME)
        }
        repository.locationSearch(0)
            .onFailure { storage.put(KEY_INITIAL_LOCATIONS_FAILED, true.toString()) }
            .onSuccess {
                // The history insert runs on the Default dispatcher instead of the caller's
                // thread.
                withContext(Dispatchers.Default) {
                    storeInitialLocations(it)
                }
            }
    }

    /**
     * Puts the prefetched locations into the location history and clears a failure stored by an
     * earlier run, so that the next start does not retry.
     */
    private fun storeInitialLocations(locations: List<Location>) {
        History.getLocationHistory().addItems(locations.map { SmartLocation(it) })
        storage.put(KEY_INITIAL_LOCATIONS_FAILED, false.toString())
    }
}
