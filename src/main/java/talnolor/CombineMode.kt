package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the results of several HCI match filters are combined: not at all, or as their union.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCICombineMode")
enum class CombineMode {
    NONE,
    UNION,
}
