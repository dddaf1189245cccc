/*
 * Ktor typed resource for the claim-ticket endpoint path; it has no properties, so it adds no
 * query parameters.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.claimTicket.resource.ClaimTicketResource")
@Resource(path = "/index.php/mobileService/claimTicket")
class ClaimTicketResource
