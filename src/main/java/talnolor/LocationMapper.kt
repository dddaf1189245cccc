package talnolor

import de.talnolor.model.LocationType

fun de.talnolor.model.Location.toLocation(): LocationRef {
    // A location with a remote id is referenced by that id alone; name, category, coordinates and
    // extId are dropped.
    if (remoteId != null)
        return LocationRef(
            remoteIdentifier = remoteId,
            title = identifier
        )

    return LocationRef(
        name = name,
        category = when (type) {
            LocationType.ADDRESS -> LocationCategory.A
            LocationType.POI -> LocationCategory.P
            LocationType.COORDINATE -> LocationCategory.C
            LocationType.STATION -> LocationCategory.S
            LocationType.HAILING_POINT -> LocationCategory.HL
            LocationType.MCP -> LocationCategory.MCP
            // Unknown and any unlisted type both fall back to ALL, so new model types still map
            // without failing.
            LocationType.UNKNOWN -> LocationCategory.ALL
            else -> LocationCategory.ALL
        },
        geoPoint = geoPoint?.let {
            GeoPoint(
                it.latD,
                it.lonD,
                uncertainty = accuracyInMeters
            )
        },
        externalId = extId
    )
}
