/*
 * A serializable request for journey positions, with journey filters, a location list, an optional
 * rectangle or ring area, date and time, and toggles with defaults. Three settings are stored in
 * private fields under their wire names and exposed through delegates built from the backing
 * property, a default and a string tag.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos")
class JourneyGeoPosRequest(
    var jnyFltrL: List<JourneyFilter> = listOf(),
    var locL: List<LocationRef> = listOf(),
    var rect: HciGeoRect? = null,
    var ring: GeoRouteQuery? = null,
    var ageOfReport: Boolean = false,

    var date: String? = null,

    var getAdditionalRTTrains: Boolean = true,
    var getCancelledTrains: Boolean = false,
    var getRTTrains: Boolean = true,
    var getSimpleTrainComposition: Boolean = false,
    @SerialName("getSummary") private var _getSummary: Boolean = false,
    var getUnmatched: Boolean = false,

    var inOut: JourneyInOut = JourneyInOut.B,
    var maxJny: Int = 1_000,
    var onlyRT: Boolean = false,

    @SerialName("perExtSize") private var _perExtSize: Int = 0,
    @Suppress("UNUSED_PROPERTY")
    @SerialName("perExtStep") private var _perExtStep: Int = 10_000,
    var perSize: Int = 0,
    var perStep: Int = 5_000,

    var rtMsgStatus: Boolean = true,

    var time: String? = null,

    var trainPosMode: HciJourneyTrainPosMode = HciJourneyTrainPosMode.CALC,
    var zoom: Int = -1,
) : BaseRequest() {
    /**
     * The wire name stays getSummary through the SerialName on the private field, while code reads
     * and writes it here.
     */
    var getSummary by PropertyDelegates.delegate(this::_getSummary, false, "SNCF.1")

    var perExtSize by PropertyDelegates.delegate(this::_perExtSize, 0, "DBNETZZUGRADAR.2")

    /**
     * The default of 10000 given here matches the field's default of 10_000.
     */
    var perExtStep by PropertyDelegates.delegate(this::_perExtStep, 10000, "DBNETZZUGRADAR.2")
}
