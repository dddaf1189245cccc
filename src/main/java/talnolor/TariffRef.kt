/*
 * Serializable tariff reference with a required type and three optional Int fields that default to
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCITariffRef")
class TariffRef(
    val type: TariffRefType,
    val fareSetX: Int? = null,
    val fareX: Int? = null,
    val ticketX: Int? = null,
) {
    companion object {}
}
