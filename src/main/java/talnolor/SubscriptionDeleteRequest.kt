package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to delete a user from subscription with given [userId].
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserDelete")
class SubscriptionDeleteRequest(private var userId: String) : BaseRequest()
