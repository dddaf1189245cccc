package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a client filter action combines its conditions ("condMode"); AND is the default. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterActionCondMode")
enum class ConditionMode {
    @SerialName("AND")
    AND
}
