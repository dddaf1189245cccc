package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The disability class of a tariff traveller profile ("disabledType"), for the IR.1 extension. No code in the app names one of its values, so none is listed here; the field
 * stays null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTravellerDisabledType")
enum class DisabledType
