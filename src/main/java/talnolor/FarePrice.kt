/*
 * A serializable fare price with short wire keys. Only the amount is required, and the other
 * fields default to null or 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFarePrice")
class FarePrice(
    @SerialName("AMT") val amount: Int,
    @SerialName("CUR") val currency: String? = null,
    @SerialName("VAT") val vat: Int = 0,
    @SerialName("VID") val vid: String? = null,
    @SerialName("VR") val vr: Int = 0
)
