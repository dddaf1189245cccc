/*
 * Ktor type-safe resource for the mobile service's requestReceipt path, carrying no parameters.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.receipt.resource.ReceiptResource")
@Resource("/index.php/mobileService/requestReceipt")
class ReceiptResource
