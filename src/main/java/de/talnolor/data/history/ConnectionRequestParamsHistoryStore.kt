/*
 * Reads and writes request-parameter history in two preference stores. "favoritenlist_reqp" holds
 * each serialized request under its key, and "favoritenlist_data" holds the favorite flag and MRU
 * timestamp under that key plus a suffix. Loading parses the request, then swaps its start, target
 * and via locations for matching entries from the location history when one exists. Stores and
 * deletions are queued as tasks on HistoryStorageThread, while clear wipes both stores directly.
 */
package de.talnolor.data.history

import de.talnolor.app.MainConfig
import de.talnolor.model.Location
import talnolor.TalnolorRequestParams
import talnolor.Preferences

internal class ConnectionRequestParamsHistoryStore : HistoryStore<TalnolorRequestParams> {
    override fun getKeys(): Iterable<String> {
        return Preferences.getStore("favoritenlist_reqp").getAllKeys().filterIsInstance<String>()
    }

    override fun loadItem(key: String): HistoryItem<TalnolorRequestParams>? {
        val value = Preferences.getStore("favoritenlist_reqp").get(key)
        var baseRequest: TalnolorRequestParams =
            TalnolorRequestParams.ParamsParser.parse(value)
                ?: return null
        // Locations are resolved only when a start is set; the target and vias may be null, since
        // resolveLocation passes null through.
        if (baseRequest.startLocation != null) {
            var origin = resolveLocation(baseRequest.startLocation)
            var target = resolveLocation(baseRequest.targetLocation)
            val preferredStartStations: MutableList<Location?> = ArrayList()
            // Checks up to maxVias slots and drops missing ones, so the via list can come out
            // shorter and compacted.
            for (i in 0..<MainConfig.instance.maxVias) {
                val location = resolveLocation(
                    baseRequest.viaLocations.getOrNull(i)
                )
                if (location != null) {
                    preferredStartStations.add(location)
                }
            }
            val builder = TalnolorRequestParams.Builder(baseRequest)
            builder.setStartLocation(origin)
            builder.target = target
            builder.viaLocs = preferredStartStations
            baseRequest = builder.build()
        }
        val store = Preferences.getStore("favoritenlist_data")
        // Only the exact string "1" counts as favorite.
        val isFavorite = "1" == store.get(key + "ISFAVORITE")
        // A missing timestamp entry loads as 0.
        val mruTimestamp = if (store.prefs.contains(key + "TIMESTAMP"))
            store.get(key + "TIMESTAMP").toLong()
        else
            0L
        return MutableHistoryItem(key, baseRequest).setMruTimestamp(mruTimestamp).setFavorite(isFavorite)
    }

    override fun storeItem(item: HistoryItem<TalnolorRequestParams>) {
        HistoryStorageThread.storeHistory(FavoriteStoreTask(this, item))
    }

    override fun deleteItem(key: String) {
        HistoryStorageThread.storeHistory(FavoriteRemovalTask(this, key))
    }

    override fun clear() {
        Preferences.getStore("favoritenlist_reqp").clearAll()
        Preferences.getStore("favoritenlist_data").clearAll()
    }

    companion object {
        fun resolveLocation(location: Location?): Location? {
            if (location == null) return null
            // Falls back to the given location when the location history has no match.
            return History.getLocationHistoryRepository().matchLocation(location)?.data?.location ?: location
        }
    }
}
