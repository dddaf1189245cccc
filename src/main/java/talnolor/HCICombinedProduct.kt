package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Combined products information
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCICombinedProduct")
class HCICombinedProduct(
    private var jnyProdL: List<JourneyProduct> = emptyList()
)
