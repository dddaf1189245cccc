/*
 * Request body naming one location plus optional journey filters, serialized under a fixed
 * service-request name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocWalkDetails")
class LocWalkDetailsRequest(
    private var loc: LocationRef,
    private var jnyFltrL: List<JourneyFilter> = emptyList()
): BaseRequest()
