/*
 * Feedback mail request body: only the sender address is required, while the captcha token, text
 * and name default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackMail")
class FeedbackMailRequest(
    var sendAddr: String,
    var captchaToken: String? = null,
    var mailText: String? = null,
    var sendName: String? = null,
) : BaseRequest()
