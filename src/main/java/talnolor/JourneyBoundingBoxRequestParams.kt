/*
 * Serializable request parameters for journeys within a bounding box, stored under the serial name
 * given on the class. The products mask is encoded by ProductMaskSerializer, and every filter
 * defaults to null. The secondary constructor supplies maxJourneys 256, interval 30000 and
 * intervalStep 5000.
 */
package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.BoundingBox
import de.talnolor.model.Connection
import de.talnolor.model.Journey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Through the primary constructor, maxJourneys defaults to 0, while interval and intervalStep have
 * no default and must be passed.
 */
@Serializable
@SerialName("de.talnolor.request.JourneyBoundingBoxRequestParams")
data class JourneyBoundingBoxRequestParams(
    val boundingBox: BoundingBox,
    val maxJourneys: Int = 0,
    val interval: Int,
    val intervalStep: Int,
    @Serializable(with = ProductMaskSerializer::class)
    val products: BitFlags? = null,
    val trainPositionMode: TrainPositionMode? = null,
    val journeyFilter: Journey? = null,
    val connectionFilter: Connection? = null,
    val stationIdFilter: String? = null,
    val uicFilter: String? = null,
) {

    // Constructor for new requests with the standard limits
    constructor(
        boundingBox: BoundingBox,
        products: BitFlags?,
        trainPositionMode: TrainPositionMode?,
        journeyFilter: Journey?,
        connectionFilter: Connection?,
        stationIdFilter: String?,
        uicFilter: String?,
    ) : this(
        boundingBox,
        256,
        30_000,
        5_000,
        products,
        trainPositionMode,
        journeyFilter,
        connectionFilter,
        stationIdFilter,
        uicFilter,
    )
}
