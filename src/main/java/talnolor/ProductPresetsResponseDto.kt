/*
 * Serializable response holding a nullable preset identifier and subproducts keyed by string; a
 * missing subproducts field decodes to an empty map, and the serial name is fixed by the
 * annotation.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.productPresets.dto.ProductPresetsResponseDto")
internal data class ProductPresetsResponseDto(
    val identifier: PresetIdentifier?,
    val subproducts: Map<String, ProductPresetDto> = emptyMap()
)
