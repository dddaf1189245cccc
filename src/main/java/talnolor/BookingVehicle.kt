/*
 * Serializable model whose short serial keys map to same-named properties; every field has a
 * default, so missing keys decode to an empty list or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingVehicle")
internal class BookingVehicle(
    @SerialName("VNV")
    var VNV: List<FareNamedValue> = listOf(),

    @SerialName("VCO")
    var VCO: String? = null,

    @SerialName("VEN")
    var VEN: String? = null,

    @SerialName("VEX")
    var VEX: String? = null,
)
