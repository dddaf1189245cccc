package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product (a line or means of transport) of the common block ("prodL"); ProductFactory builds
 * the model product from it. Indices (icoX, oprX) point into the common block's lists.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProduct")
class HCIProduct(
    val name: String? = null,
    val pid: String? = null,
    val number: String? = null,
    val icoX: Int? = null,
    val cls: Int = 0,
    val oprX: Int? = null,
    val prodCtx: HciProductContext? = null,
    val himIdL: List<String> = emptyList(),
    val msgL: List<GeoMessage> = emptyList(),
)
