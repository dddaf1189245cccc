package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result object for the `JourneyDetails` endpoint.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyDetails")
class JourneyDetailsResult(
    /**
     * The common data block.
     */
    @SerialName("common") val common: CommonBlock? = null,
    /**
     * A list of global messages.
     */
    @SerialName("globMsgL") val globMsgL: List<GeoMessage> = listOf(),
    /**
     * The details of the journey.
     */
    @SerialName("journey") val journey: Journey? = null,
    /**
     * A list of technical messages.
     */
    @SerialName("techMsgL") private val techMsgL: List<String> = listOf(),
    @SerialName("fpB") val fpB: String? = null,
    @SerialName("fpE") val fpE: String? = null,
    @SerialName("planrtTS") private val planrtTS: String? = null,
) : HCIServiceResult() {
    /**
     * Every field has a default, so a response that omits any key still decodes; missing lists
     * come back empty and missing objects or strings come back null.
     */
    companion object
}
