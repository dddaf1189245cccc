/*
 * Serializable holder for an optional main image and provider logo, both defaulting to null when
 * absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DynamicUsageGraphicDto")
data class DynamicUsageGraphicDto(
    val mainImage: Graphic? = null,
    val providerLogo: Graphic? = null
)
