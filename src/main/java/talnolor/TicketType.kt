package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ticket type of a tariff traveller profile ("ticketType"), for the RMV extensions. No code in the app names one of its values, so none is listed here; the field
 * stays null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTravellerTicketType")
enum class TicketType
