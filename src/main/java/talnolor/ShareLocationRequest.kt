/*
 * Serializable request to share a location through given modes, with optional mail, SMS, captcha
 * token, date and time.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sets the serial name used for this class instead of its Kotlin name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareLocation")
class ShareLocationRequest(
    private var loc: HciLocation,
    private var act: ShareActivity,
    @Required
    private var frwd: Boolean = false,
    private var mail: HCIShareMail? = null,
    private var modes: List<ShareMode>,
    private var sms: ShareSmsRequest? = null,
    private var captchaToken: String? = null,
    private var date: String? = null,
    private var time: String? = null,
) : BaseRequest()
