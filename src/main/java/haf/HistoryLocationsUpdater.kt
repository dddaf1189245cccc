/*
 * Refreshes the locations stored in history. revitalizeAllLocations collects every location due
 * for revitalization and resolves them through MapResolver. On the IO dispatcher it writes the
 * results back to history and then passes them to updateHistoryLocations. There each result is
 * matched to its history item by unique id; broken locations get a take-me-there shortcut, and any
 * updated location triggers a refresh of the shortcuts.
 */
package haf

import android.content.Context
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.LocationRevitalization
import kotlinx.coroutines.withContext

class HistoryLocationsUpdater(val context: Context) {

    val locationsProvider = MapResolver(context)

    suspend fun revitalizeAllLocations() {
        val allToResolve = HistoryUpdate.getAllLocationForRevitalization()
        // If the fetch fails or yields null, the method returns and nothing in history or
        // shortcuts changes.
        val resolvedLocationUpdates = locationsProvider.fetchAll(allToResolve).getOrNull() ?: return
        withContext(CoroutineDispatchers.io) {
            HistoryUpdate.applyRevitalizedLocations(resolvedLocationUpdates, false)
            // The map's values are the history items that the resolved updates are matched
            // against.
            updateHistoryLocations(resolvedLocationUpdates, allToResolve.values.toList())
        }
    }

    suspend fun updateHistoryLocations(resolvedLocationUpdates: Collection<LocationRevitalization>, allToResolve: List<HistoryItem>) {
        var updatedCount = 0
        var brokenCount = 0
        var hasUpdated = false
        val shortcutRepository = ShortcutRepository(context)

        // Each update is paired with the first item whose location id matches; updates with no
        // match are skipped. Every item's data must be a SmartLocation or the cast throws.
        resolvedLocationUpdates.forEach { resolvedUpdate ->
            allToResolve.firstOrNull { item ->
                (item.data as SmartLocation).location.getUniqueId() == resolvedUpdate.getLocationId()
            }?.run {
                // Counts as updated for status UPDATE, or for VALID while a forced location update
                // is on.
                if (resolvedUpdate.getStatus() == LocationStatus.UPDATE || (resolvedUpdate.getStatus() == LocationStatus.VALID && HistoryUpdate.isForceLocationUpdate())) {
                    updatedCount++
                    hasUpdated = true
                }
                if (resolvedUpdate.getStatus() == LocationStatus.BROKEN) {
                    brokenCount++
                    shortcutRepository.addTakeMeThereShortcut((data as SmartLocation))
                }
            }
        }

        // Shortcuts are refreshed only if at least one location counted as updated; broken ones
        // alone don't trigger it.
        if (hasUpdated) ShortcutUpdater(shortcutRepository.context, shortcutRepository.db).updateShortcuts()
    }
}
