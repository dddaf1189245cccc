/*
 * Serializable request carrying a subscription id and a user id, registered under the given serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrValidate")
class SubscrValidateRequest(
    private var subscrId: Int,
    private var userId: String,
) : BaseRequest()
