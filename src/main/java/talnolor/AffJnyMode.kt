package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which affected journeys a HIM search delivers; OFF delivers none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimSearchAffJnyMode")
enum class AffJnyMode {
    OFF,
}
