package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which stops of affected journeys a HIM search delivers; IMP is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimSearchAffJnyStopMode")
enum class AffJnyStopMode {
    IMP,
}
