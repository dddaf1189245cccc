/*
 * Serializable journey-graph request needing a filter list; date defaults to null, getPasslist to
 * false and getProductStartEndInfo to true.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyGraph")
@Serializable
internal class JourneyGraphRequest(
    private var jnyFltrL: List<JourneyFilter>,
    private var date: String? = null,
    private var getPasslist: Boolean = false,
    private var getProductStartEndInfo: Boolean = true,
) : BaseRequest()
