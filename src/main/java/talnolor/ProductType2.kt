package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of trip a search on trip asks for ("pt"); STD is the standard one.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISearchOnTripPT")
enum class ProductType2 {
    STD,
}
