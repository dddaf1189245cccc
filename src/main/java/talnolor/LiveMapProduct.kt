/*
 * Serializable live map product read under a fixed serial name, with defaults for every field but
 * id.
 */
package talnolor

import de.talnolor.model.BitFlags
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.LiveMapProduct")
data class LiveMapProduct(
    var id: String,
    val nameKey: String? = null,
    val name: String? = null,
    @Serializable(with = ProductMaskSerializer::class)
    val prodBitsDecimal: BitFlags = BitFlags.ZERO,
    val minZoomlevel: Int = 0,
    val enabled: Boolean = true,
    val lineName: String? = null,
    val iconKey: String? = null,
    val iconServerColors: Boolean = false,
    val iconFilterKey: String? = null,
    val drawHimHint: Boolean = false,
    val iconSecondaryKey: String? = null,
    val hiddenInFilter: Boolean = false
)
