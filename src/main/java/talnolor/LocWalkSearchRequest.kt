/*
 * Serializable request that adds a private journey filter list, empty by default, to BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocWalkSearch")
class LocWalkSearchRequest(
    private val jnyFltrL: List<JourneyFilter> = emptyList()
) : BaseRequest()
