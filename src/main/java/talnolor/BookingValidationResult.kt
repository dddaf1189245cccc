/*
 * Serializable service result under the serial name shown, holding an optional booking result and
 * a list of technical messages.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingValidation")
class BookingValidationResult(
    private var data: HCIBookingResult? = null,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
