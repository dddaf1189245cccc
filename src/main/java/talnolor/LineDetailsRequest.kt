/*
 * A serializable line details request that is written under a fixed SerialName instead of its
 * class name; every property has a default, so it can be built with no arguments.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineDetails")
internal class LineDetailsRequest(
    private var jnyFltrL: List<JourneyFilter> = emptyList(),
    private var jnyDate: String? = null,
    private var jnyMode: JourneyMode = JourneyMode.OFF,
    private var lineId: String? = null,
    private var pid: String? = null,
    private var reslvHimMsgs: Boolean = false,

): BaseRequest()
