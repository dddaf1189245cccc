/*
 * Serializable result of a subscription validation: a status, the bad service days, and technical
 * messages that default to an empty list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrValidate")
class ServiceValidateResult(
    private var result: SubscrResultStatus,
    private var badServiceDays: List<HCISubscrBadServiceDay>,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
