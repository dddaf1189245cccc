package de.talnolor.utils

import de.talnolor.model.Location

/**
 * Revitalizer for Location that keys locations by identifier, collecting them in one pass and
 * swapping stored copies back in on a later pass.
 */
class LocationRevitalizer : Revitalizer<Location> {
    override fun applyRevitalizedLocations(location: Location, extractedLocs: Map<String, Location>?, strict: Boolean): Location? {
        val identifier: String? = location.identifier
        var newLocation: Location? = identifier?.let { extractedLocs?.get(it) }
        // In strict mode the stored copy may replace the location only under the caller's name, so
        // a differing name forces a rebuild that keeps the original name and takes every other
        // field from the stored copy.
        if (strict && newLocation != null && newLocation.name != location.name) {
            // copy keeps iosPayload and the private fields along with the rest.
            newLocation = newLocation.copy(name = location.name)
        }
        // A key without an entry, or a location without identifier, yields the location unchanged.
        return newLocation ?: location
    }

    /**
     * Locations without an identifier are skipped, and a later location with the same identifier
     * overwrites the earlier one.
     */
    override fun extractLocations(location: Location, extractedLocs: MutableMap<String, Location>) {
        val identifier: String? = location.identifier
        if (identifier != null) {
            extractedLocs.put(identifier, location)
        }
    }
}
