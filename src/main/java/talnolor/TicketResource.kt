/*
 * A serializable Ktor resource with no parameters, mapped to the ticket endpoint path under a
 * fixed serial name.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.ticket.resource.TicketResource")
@Resource("/index.php/mobileService/ticket")
class TicketResource
