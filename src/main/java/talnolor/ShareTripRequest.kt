/*
 * Serializable share-trip request under a fixed serial name, carrying the trip context, share
 * modes and optional mail, SMS and captcha data.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareTrip")
@Serializable
class ShareTripRequest(
    private var ctxRecon: String,
    private var mail: HCIShareMail? = null,
    private var modes: List<ShareMode>,
    private var sms: ShareSmsRequest? = null,
    private var captchaToken: String? = null,
) : BaseRequest()
