package talnolor

import android.graphics.BitmapFactory
import android.util.Base64

/**
 * The take-me-there markers that older versions kept in preference stores, one entry a marker id:
 * the station in the form [parseLocation] reads ("takemethere"), its icon key
 * ("takemethere_icon"), initials ("takemethere_label"), priority ("takemethere_priority") and
 * a Base64 PNG ("takemethere_bitmap"). SmartLocationHistoryStore moves them into the location
 * history and removes each one here.
 */
class LocationMarkerRepository {

    private val stationStorage: SharedPreferencesStore = Preferences.getStore("takemethere")
    private val iconStorage: SharedPreferencesStore = Preferences.getStore("takemethere_icon")
    private val labelStorage: SharedPreferencesStore = Preferences.getStore("takemethere_label")
    private val priorityStorage: SharedPreferencesStore = Preferences.getStore("takemethere_priority")
    private val bitmapStorage: SharedPreferencesStore = Preferences.getStore("takemethere_bitmap")

    /**
     * The stored markers sorted by priority; entries whose station no longer parses are left out.
     */
    val all: List<LocationMarkerKey>
        get() = stationStorage.getAllKeys().filterIsInstance<String>().mapNotNull { id ->
            val station = stationStorage.get(id)?.let {
                try {
                    parseLocation(it)
                } catch (e: RuntimeException) {
                    null
                }
            } ?: return@mapNotNull null
            LocationMarkerKey().apply {
                this.id = id
                this.station = station
                description = iconStorage.get(id)
                label = labelStorage.get(id)
                priority = priorityStorage.get(id)?.toIntOrNull() ?: -1
                bitmap = bitmapStorage.get(id)?.let {
                    val bytes = Base64.decode(it, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            }
        }.sortedWith(ByFieldComparator()).also { markers -> markers.forEachIndexed { i, m -> m.index = i } }

    /**
     * Removes the marker and its station from every store.
     */
    fun removeStationAndMarker(id: String?) {
        if (id == null) return
        for (storage in listOf(stationStorage, iconStorage, labelStorage, priorityStorage, bitmapStorage)) {
            storage.removeKey(id)
        }
    }
}
