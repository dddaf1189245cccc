package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The tariff pool information of the server information ("tariffPoolInfo"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffPoolInfo")
class TariffPoolInfo
