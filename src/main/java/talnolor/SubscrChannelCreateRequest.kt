/*
 * Empty SubscrChannelCreate service request, serialized under the HCI class name given below.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelCreate")
class SubscrChannelCreateRequest : BaseRequest()
