/*
 * Serializable ticket option that pairs a title with a URL, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.TicketOption")
class TicketOption(
    val title: String,
    val url: String
)
