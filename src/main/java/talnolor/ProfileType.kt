package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The traveller type of a tariff traveller profile ("type"). No code in the app names one of its values, so none is listed here; the field
 * stays null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTravellerType")
enum class ProfileType
