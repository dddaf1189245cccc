/*
 * Typed Ktor resource naming the product service path; it carries no parameters or body.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.product.resource.ProductResource")
@Resource(path = "/index.php/mobileService/product")
class ProductResource
