/*
 * Serializable tariff filter: a TariffFilterType with an optional value, null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilter")
class HCITariffFilter(var type: TariffFilterType, var value: String? = null)
