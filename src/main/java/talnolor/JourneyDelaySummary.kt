/*
 * Serializable delay summary whose private backing fields carry the serial names. Each public
 * read-only property reads its field through PropertyDelegates, passing a field reference, the
 * same tag string and, for the Int fields, 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCIJourneyDelaySummary")
class JourneyDelaySummary {
    @SerialName("cumulatedDelay")
    private var _cumulatedDelay: Int = 0

    @SerialName("name")
    private var _name: String? = null

    @SerialName("numTrains")
    private var _numTrains: Int = 0

    @SerialName("numTrainsOnTime")
    private var _numTrainsOnTime: Int = 0

    val cumulatedDelay: Int by PropertyDelegates.delegate(this::_cumulatedDelay, 0, "SNCF.1")
    /**
     * Only name uses delegateNullable, so it is the only property that can read as null.
     */
    val name: String? by PropertyDelegates.delegateNullable(this::_name, "SNCF.1")
    val numTrains: Int by PropertyDelegates.delegate(this::_numTrains, 0, "SNCF.1")
    val numTrainsOnTime: Int by PropertyDelegates.delegate(this::_numTrainsOnTime, 0, "SNCF.1")
}
