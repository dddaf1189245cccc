/*
 * Serializable holder of a nullable preset identifier, encoded through
 * ProductIdentifierDtoSerializer under its fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.productPresets.dto.ProductPresetDto")
data class ProductPresetDto(
    @Serializable(with = ProductIdentifierDtoSerializer::class)
    val identifier: PresetIdentifier?
)
