/*
 * Serializable model of one journey track point: an optional location, probability parameters,
 * optional accuracy, direction, speed, product and timestamp, and line and train names.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any key missing from the input is filled in; source falls back to
 * GPS and probabilities to an empty list.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackPoint")
public class JourneyTrackPoint(
    /**
     * Location associated with track point.
     */
    @SerialName("loc")
    val loc: LocationRef? = null,
    @SerialName("probabilities")
    val probabilities: List<GenParam> = emptyList(),
    @SerialName("accuracy")
    val accuracy: Int? = null,
    @SerialName("direction")
    val direction: Int? = null,
    @SerialName("lineName")
    val lineName: String? = null,
    @SerialName("product")
    val product: Int? = null,
    @SerialName("seId")
    val seId: String? = null,
    @SerialName("source")
    val source: PositionSource = PositionSource.GPS,
    @SerialName("speed")
    val speed: Int? = null,
    @SerialName("timestamp")
    val timestamp: String? = null,
    /**
     * Name of the train.
     */
    @SerialName("trainName")
    val trainName: String? = null,
)
