package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of content a tariff request names with its content id ("cType"). No request sets one,
 * so no value is named here; the field stays null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffContentType")
enum class TariffContentType
