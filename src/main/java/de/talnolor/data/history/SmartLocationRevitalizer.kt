/*
 * Rewrites a SmartLocation's main location and preferred stations through one LocationRevitalizer
 * using a map of replacement locations, and gathers those same locations into a shared map during
 * extraction. The result is null when the main location cannot be revitalized, while stations that
 * come back null are only dropped.
 */
package de.talnolor.data.history

import de.talnolor.model.Location
import de.talnolor.utils.LocationRevitalizer
import de.talnolor.utils.Revitalizer

class SmartLocationRevitalizer : Revitalizer<SmartLocation> {

    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(
        smartLocation: SmartLocation,
        map: Map<String, Location>?,
        compatibilityMode: Boolean
    ): SmartLocation? {
        return with(smartLocation) {
            val newLocation = locationRevitalizer.applyRevitalizedLocations(
                location,
                map,
                compatibilityMode
            ) ?: return null
            // The reference comparison counts any new instance as a change, even one that is equal
            // in value.
            var isChanged = newLocation !== location
            val newPreferredStations = mutableListOf<Location>()
            preferredStations.forEach { station ->
                val newStation = locationRevitalizer.applyRevitalizedLocations(
                    station,
                    map,
                    compatibilityMode
                )
                // A null result also differs from the station, so a dropped station marks the
                // location as changed.
                isChanged = isChanged or (newStation !== station)
                if (newStation != null) {
                    newPreferredStations.add(newStation)
                }
            }
            // When nothing changed, the same instance is returned, so callers can detect a no-op
            // by identity.
            if (!isChanged) this else smartLocation.copy(
                location = newLocation,
                preferredStations = newPreferredStations
            )
        }
    }

    override fun extractLocations(smartLocation: SmartLocation, locations: MutableMap<String, Location>) {
        // The main location and every preferred station are collected into the same caller-owned
        // map.
        locationRevitalizer.extractLocations(smartLocation.location, locations)
        smartLocation.preferredStations.forEach { station ->
            locationRevitalizer.extractLocations(station, locations)
        }
    }
}
