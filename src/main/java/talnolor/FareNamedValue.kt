/*
 * Serializable fare pair read from the keys "N" and "V"; the value stays null when "V" is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareNamedValue")
class FareNamedValue(
    @SerialName("N")
    private var name: String,
    @SerialName("V")
    private var value: String? = null
)
