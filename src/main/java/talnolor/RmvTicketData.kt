package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ticket data of an RMV tariff search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTicketData")
class RmvTicketData
