/*
 * Ktor typed resource for the buy endpoint under /index.php/mobileService/buy; it carries no
 * parameters.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.buy.resource.BuyResource")
@Resource("/index.php/mobileService/buy")
class BuyResource
