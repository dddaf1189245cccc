package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How much a tariff request asks for ("rType"); FULL, the request default, asks for the full tariff. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRequestType")
enum class TariffRequestType {
    FULL,
}
