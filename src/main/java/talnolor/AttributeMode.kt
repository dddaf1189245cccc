package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a location filter applies its value; INC includes the matching locations.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationFilterMode")
enum class AttributeMode {
    INC,
}
