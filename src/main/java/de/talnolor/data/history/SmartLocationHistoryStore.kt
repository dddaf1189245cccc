/*
 * Persists SmartLocation history items as JSON strings in the preferences map "smartLocations",
 * keyed by each item's key. Construction first migrates two older sources. Each legacy history
 * item is re-saved as a SmartLocation with its favorite flag and MRU timestamp, then the legacy
 * store is cleared. Each location marker then becomes a favorite entry keyed by its station key,
 * and the marker is removed. loadItem decodes through SerializableHistoryItem. storeItem hands the
 * write to HistoryStorageThread, while the migration writes directly through saveItem.
 */
package de.talnolor.data.history

import de.talnolor.model.Location
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import talnolor.LocationMarkerRepository
import talnolor.Preferences
import kotlinx.serialization.json.Json

class SmartLocationHistoryStore : HistoryStore<SmartLocation> {

    private val storage = Preferences.getMap("smartLocations")

    // Migrates the legacy location history and the location markers into this store.
    init {
        val legacyLocationHistoryStore = LegacyLocationHistoryStore()
        if (!legacyLocationHistoryStore.isEmpty) {
            for (key in legacyLocationHistoryStore.keys) {
                legacyLocationHistoryStore.loadItem(key)?.let {
                    val location =
                        SmartLocation(it.data as Location)
                    val smartItem = MutableHistoryItem(it.key, location)
                    smartItem.setFavorite(it.isFavorite)
                    smartItem.setMruTimestamp(it.mruTimestamp)
                    saveItem(smartItem)
                }
            }
            legacyLocationHistoryStore.clear()
        }

        val adapter = LocationMarkerRepository()
        val items = adapter.all
        // Markers are saved in reverse repository order. When two markers share a station key, the
        // later save overwrites the earlier one, so the first marker in all ends up stored.
        for (marker in items.reversed()) {
            val key = marker.station.key
            val oldItem = loadItem(key)

            val location = SmartLocation(
                location = marker.station,
                alias = marker.id,
                iconKey = marker.description,
                bitmap = marker.bitmap,
                initials = marker.label,
                quickAccessTimestamp = marker.priority.toLong()
            )
            val item = MutableHistoryItem(key, location)
            item.setFavorite(true)
            // An entry already stored under this station key, for example from the legacy
            // migration above, keeps its MRU timestamp. Otherwise the entry is stamped with the
            // current time.
            item.setMruTimestamp(oldItem?.mruTimestamp
                ?: DateTimeUtils.getCurrentTimeMillis())
            saveItem(item)
            // The marker is removed only after its entry has been saved.
            adapter.removeStationAndMarker(marker.id)
            Webbug.trackEvent("takemethere-deleted")
        }
    }

    private fun saveItem(item: HistoryItem<SmartLocation>) {
        storage.put(item.key, Json.encodeToString(SerializableHistoryItem.serializer(), SerializableHistoryItem(item)))
    }

    override fun clear() {
        storage.clearAll()
    }

    override fun deleteItem(key: String) {
        storage.removeKey(key)
    }

    override fun getKeys(): Iterable<String> {
        // Only String keys are returned; any other key type in the map is skipped.
        return storage.getAllKeys().filterIsInstance<String>()
    }

    override fun loadItem(key: String): HistoryItem<SmartLocation>? {
        storage[key]?.let {
            // A decoding failure is treated like a missing key, so corrupt entries load as null
            // instead of throwing.
            return try {
                Json.decodeFromString(SerializableHistoryItem.serializer(), it)
            } catch (e: Exception) {
                null
            }?.toItem()
        }
        return null
    }

    override fun storeItem(item: HistoryItem<SmartLocation>) {
        HistoryStorageThread.storeHistory { saveItem(item) }
    }
}
