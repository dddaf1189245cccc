/*
 * Holds fourteen nullable integer match-quality scores; every field defaults to null, so values
 * missing from serialized input decode as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName replaces the Kotlin class name as this type's serialized identifier.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchQuality")
class JourneyTrackMatchQuality(
    var activityMatch: Int? = null,
    var avgGraphDistance: Int? = null,
    var avgGraphTimeDistance: Int? = null,
    var checkInQuality: Int? = null,
    var checkOutQuality: Int? = null,
    var maxGraphDistance: Int? = null,
    var overallRating: Int? = null,
    var percentCoverage: Int? = null,
    var percentRealtime: Int? = null,
    var percentTrackCoverage: Int? = null,
    var spatialMatch: Int? = null,
    var spatialStationBeaconMatch: Int? = null,
    var timeSpatialMatch: Int? = null,
    var vehicleBeaconMatch: Int? = null,
)
