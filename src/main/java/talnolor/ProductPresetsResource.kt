package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resource for the product presets endpoint.
 */
@Serializable
@Resource(path = "/index.php/mobileService/productPresets")
@SerialName("de.rendavia.mobileservice.productPresets.resource.ProductPresetsResource")
internal class ProductPresetsResource
