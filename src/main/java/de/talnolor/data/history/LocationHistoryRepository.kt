/*
 * Keeps a persisted history of locations in which an incoming location is matched to an existing
 * entry by type and name, and also by distance when that is ambiguous, rather than by key alone.
 * Lookups, puts and newly built SmartLocations all go through matchLocation, so a location whose
 * key changed still replaces the entry it matches. Favorite changes are reported as tracking
 * events, and sortedAndFiltered returns a filtered view ordered by quick access time first.
 */
package de.talnolor.data.history

import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.tracking.Webbug
import de.talnolor.utils.distanceInMeters
import talnolor.LocationHistoryFilter

class LocationHistoryRepository : PersistedHistoryRepository<SmartLocation>(
    SmartLocationHistoryStore()
) {
    /**
     * Rejected data is never stored, because the base put, replaceItem, addItems and
     * applyRevitalizedLocations all check this first.
     */
    override fun isAccepted(data: SmartLocation): Boolean {
        val location: Location = data.location
        return location.isMainFavorable() && location.mainMast == null
    }

    override fun getKey(data: SmartLocation): String {
        return data.location.key
    }

    fun makeSmartLocation(location: Location): SmartLocation {
        // Reuses the data of a matching history entry, copied with the main location, so a fresh
        // result keeps what the history already holds; without a match, main is wrapped in a new
        // SmartLocation.
        val main: Location = location.mainOrSelf
        val item = matchLocation(main)
        if (item != null) {
            val mergedItem = item.data?.copy(main)
            if (mergedItem != null) {
                return mergedItem
            }
        }
        return SmartLocation(main)
    }

    /* Finds the history item with the same type and name as the location.
     * If there are several of them, or the location is a POI, the nearest one
     * closer than 50 m is taken; items without coordinates never match then.
     */
    fun matchLocation(location: Location): HistoryItem<SmartLocation>? {
        val candidates = items.filter { item: HistoryItem<SmartLocation> ->
            item.data.location.type == location.type && item.data.location.name == location.name
        }
        // Example: a single non-POI candidate is returned with no distance check, however far
        // away; two candidates 30 m and 80 m away yield the 30 m one, and at 50 m or more neither
        // matches. Without coordinates on the location this branch returns null.
        if (candidates.size > 1 || location.type == LocationType.POI) {
            val location2GeoPoint: GeoPoint = location.geoPoint ?: return null
            val iMaxT = 50
            val nearest = candidates.map { item: HistoryItem<SmartLocation> ->
                val sl = item.data.location
                val itemGp = sl.geoPoint
                item to (if (itemGp != null) distanceInMeters(itemGp, location2GeoPoint) else iMaxT)
            }.minByOrNull { it.second }
            return nearest?.takeIf { it.second < iMaxT }?.first
        }
        return candidates.firstOrNull()
    }

    override fun getItem(data: SmartLocation?): HistoryItem<SmartLocation>? {
        // Looks up by match rather than by key, so the base put and markAsFavorite copy the
        // favorite flag and MRU timestamp from the matched entry.
        return data?.location?.let { matchLocation(it) }
    }

    override fun markAsFavorite(data: SmartLocation?, favorite: Boolean): Boolean {
        // Only a change that the base class reports as made is tracked.
        if (!super.markAsFavorite(data, favorite)) {
            return false
        }
        Webbug.trackEvent(if (favorite) "favorite-location-marked" else "favorite-location-unmarked")
        return true
    }

    /**
     * The matched entry is passed as the old item, so if its key differs from the new one, it is
     * removed from both the map and the store.
     */
    override fun putItem(item: HistoryItem<SmartLocation>) = replaceItem(matchLocation(item.data.location), item)

    @JvmOverloads
    fun sortedAndFiltered(
        favoritesOnly: Boolean = false,
        useRecent: Boolean = true,
        useFavs: Boolean = true
    ): HistoryRepository<SmartLocation> {
        return FilteredHistoryRepository(
            this,
            LocationHistoryFilter(favoritesOnly, useRecent, useFavs),
            LocationHistoryComparator
        )
    }

    object LocationHistoryComparator : Comparator<HistoryItem<SmartLocation>> {
        override fun compare(o1: HistoryItem<SmartLocation>, o2: HistoryItem<SmartLocation>): Int {
            // Items with a quick access timestamp come first, ordered by that timestamp
            val quickAccessComparison = (o1.data.quickAccessTimestamp ?: Long.MAX_VALUE).compareTo(
                o2.data.quickAccessTimestamp ?: Long.MAX_VALUE
            )
            // Ties, including two items without a timestamp, fall back to HistoryItemComparator;
            // e.g. 100 against null gives a negative result, so the item stamped 100 comes first.
            return if (quickAccessComparison != 0) quickAccessComparison else HistoryItemComparator<SmartLocation>().compare(
                o1,
                o2
            )
        }
    }
}
