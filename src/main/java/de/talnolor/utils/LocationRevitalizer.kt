package de.talnolor.utils

import de.talnolor.model.Location2

/**
 * Revitalizer for Location2 that keys locations by identifier, collecting them in one pass and
 * swapping stored copies back in on a later pass.
 */
class LocationRevitalizer : Revitalizer<Location2> {
    override fun applyRevitalizedLocations(location: Location2, extractedLocs: Map<String?, Location2>, strict: Boolean): Location2? {
        val identifier: String? = location.identifier
        var newLocation: Location2? = extractedLocs.get(identifier)
        // In strict mode the stored copy may replace the location only under the caller's name, so
        // a differing name forces a rebuild that keeps the original name and takes every other
        // field from the stored copy.
        if (strict && newLocation != null && newLocation.name != location.name) {
            // The rebuilt object is not constructed with iosPayload, so it is read before
            // rebuilding and set again afterwards.
            val payload = newLocation.iosPayload
            newLocation = Location2(
                location.name,
                newLocation.type,
                newLocation.geoPoint,
                newLocation.extId,
                newLocation.provider,
                newLocation.distance,
                newLocation.remoteId,
                newLocation.isToRefine,
                newLocation.icon,
                newLocation.productMask,
                newLocation.accuracyInMeters,
                newLocation.getInfoTexts(),
                newLocation.interAppUrl,
                newLocation.websiteURL,
                newLocation.getDataGrids(),
                newLocation.getConnections(),
                newLocation.mainMast,
                newLocation.isMapSelectable,
                newLocation.getTariff(),
                newLocation.getExtCont(),
                newLocation.description,
                newLocation.getContentStyle(),
                newLocation.getMapDisplayMode(),
                newLocation.longName,
                newLocation.isFavorable(),
                newLocation.getHasDetails(),
                newLocation.getProducts(),
                newLocation.getChildLocations(),
                newLocation.getFloorInfo(),
                newLocation.serviceAreaQuery
            )
            newLocation.iosPayload = payload
        }
        // A key without an entry yields the location unchanged; a null identifier can still match
        // only if a null key was put in by other code.
        return if (extractedLocs.containsKey(identifier)) newLocation else location
    }

    /**
     * Locations without an identifier are skipped, and a later location with the same identifier
     * overwrites the earlier one.
     */
    override fun extractLocations(location: Location2, extractedLocs: MutableMap<String?, Location2>) {
        val identifier: String? = location.identifier
        if (identifier != null) {
            extractedLocs.put(identifier, location)
        }
    }
}
