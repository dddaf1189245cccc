package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which result elements a HIM search delivers; ALL is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimSearchResElemSelect")
enum class ResElemSelect {
    ALL,
}
