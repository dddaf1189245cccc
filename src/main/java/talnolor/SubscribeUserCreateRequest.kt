/*
 * Serializable request body, written under the given SerialName, carrying channel lists,
 * hysteresis settings, a details flag, language, a pause window and a user id. Every field has a
 * default, so an empty construction is valid.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserCreate")
class SubscribeUserCreateRequest(
    private var availableChannels: List<SubscrChannel> = emptyList(),
    private var channels: List<SubscrChannel> = emptyList(),
    private var hysteresis: SubscriptionHysteresisConfig? = null,
    private var getDetails: Boolean = false,
    private var language: String? = null,
    private var pauseBegin: String? = null,
    private var pauseEnd: String? = null,
    private var userId: String? = null
) : BaseRequest()
