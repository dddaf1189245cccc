package talnolor

import de.talnolor.model.LocationType

fun de.talnolor.model.Location.toLocation(): LocationRef {
    // A location with a remote id is referenced by that id alone; name, category, coordinates and
    // extId are dropped.
    if (remoteId != null)
        return LocationRef(
            lid = remoteId,
            name = identifier
        )

    return LocationRef(
        name = name,
        type = when (type) {
            LocationType.ADDRESS -> HciLocType.A
            LocationType.POI -> HciLocType.P
            LocationType.COORDINATE -> HciLocType.C
            LocationType.STATION -> HciLocType.S
            LocationType.HAILING_POINT -> HciLocType.HL
            LocationType.MCP -> HciLocType.MCP
            // Unknown and any unlisted type both fall back to U, so new model types still map
            // without failing.
            LocationType.UNKNOWN -> HciLocType.U
            else -> HciLocType.U
        },
        crd = geoPoint?.let {
            CoordinateConverter.toStopDate(it).apply { setAcc(accuracyInMeters) }
        },
        extId = extId
    )
}
