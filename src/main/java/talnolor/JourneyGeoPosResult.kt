package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of a journey geo position request.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyGeoPos")
class JourneyGeoPosResult(
    var common: CommonBlock? = null,

    var jnyL: List<Journey> = emptyList(),

    @SerialName("summary")
    private var _summary: List<JourneyDelaySummary> = emptyList(),

    private var techMsgL: List<String> = emptyList(),

    private var date: String? = null,

    var fpB: String? = null,

    var fpE: String? = null,

    private var planrtTS: String? = null,

    private var time: String? = null
) : HCIServiceResult() {

    /**
     * Summary entries, read through a delegate backed by the serialized summary list.
     */
    val summary: List<JourneyDelaySummary> by PropertyDelegates.delegate(this::_summary, emptyList(), "SNCF.1")
}
