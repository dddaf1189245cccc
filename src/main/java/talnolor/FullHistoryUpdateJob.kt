/*
 * Applies a batch of location status items to the history and hands them, together with the
 * quick-access history entries, to the given updater. All of this runs while the history's
 * force-location-update flag is set.
 */
package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.model.Location
import de.talnolor.model.LocationStatusItem

class FullHistoryUpdateJob(
    val locations: List<LocationStatusItem>,
    val existingLocations: Map<String, Location>,
    val updater: HistoryLocationsUpdater
) {
    /**
     * Force-update is switched on for the duration and off at the end, also when an exception
     * is thrown in between.
     */
    suspend fun run() {
        HistoryUpdate.setForceLocationUpdate(true)
        try {
            val items = History.getQuickAccessLocationHistory().items
            HistoryUpdate.applyRevitalizedLocations(locations, true)
            val totalLocations = existingLocations.size
            val updatedCount = locations.count { LocationUpdateStatus.UPDATE == it.status }
            val failedCount = locations.count { LocationUpdateStatus.BROKEN == it.status }

            // Receives the status items together with the quick-access entries that were read
            // before the locations were applied.
            updater.updateHistoryLocations(locations, items)
        } finally {
            HistoryUpdate.setForceLocationUpdate(false)
        }
    }
}
