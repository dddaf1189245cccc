package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff reference points at: a fare set (its fareSetX), a fare (fareX), a ticket
 * (ticketX), or the ticket that marks a "from" price (TIBG).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRefType")
enum class TariffRefType {
    FS,
    F,
    T,
    TIBG,
}
