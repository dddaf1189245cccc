package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmLocationType

/**
 * Turns the location history into the "take me there" locations that the TRM service is given:
 * each quick-access location that has coordinates, under its alias (or its name when it has
 * none), as "latitude,longitude" in degrees. A later entry of the same name replaces an earlier
 * one.
 */
class TrmLocationMapper : (List<HistoryItem<SmartLocation>>) -> Map<String, String> {

    override fun invoke(items: List<HistoryItem<SmartLocation>>): Map<String, String> {
        val locations = LinkedHashMap<String, String>()
        for (item in items) {
            val smartLocation = item.data
            if (smartLocation.quickAccessTimestamp == null) continue
            val point = smartLocation.location.geoPoint ?: continue
            val name = smartLocation.alias ?: smartLocation.location.name
            locations[name] = "${point.getLatitude()},${point.getLongitude()}"
        }
        return locations
    }

    companion object {
        /** The location as the TRM service takes it, in the given role; null for no location. */
        @JvmStatic
        fun toTrmLocation(location: Location?, type: TrmLocationType): TrmLocation? =
            location?.let { TrmLocation(it.geoPoint, type) }
    }
}
