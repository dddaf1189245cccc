package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the HCI model name given in SerialName, so incoming data must carry that name
 * rather than the Kotlin class name. Every field is optional and defaults to null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyStopMatchData")
class JourneyStopMatchData(

    /**
     * Marks a guessed stop.
     */
    var guessedStop: Boolean? = null,

    /**
     * Arrival time used for matching the stop.
     */
    var matchArrTime: String? = null,

    /**
     * Departure time used for matching the stop.
     */
    var matchDepTime: String? = null,

    /**
     * Maximum value that the arrival time of the stop might be changed to.
     */
    var maxArrTime: String? = null,

    /**
     * Maximum value that the departure time of the stop might be changed to.
     */
    var maxDepTime: String? = null,

    /**
     * Minimum value that the arrival time of the stop might be changed to.
     */
    var minArrTime: String? = null,

    /**
     * Minimum value that the departure time of the stop might be changed to.
     */
    var minDepTime: String? = null,
)
