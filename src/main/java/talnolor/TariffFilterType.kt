package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff filter selects by.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilterType")
enum class TariffFilterType
