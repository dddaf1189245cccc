package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The service method a structure graph input reference points into.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphMethod")
enum class HciStructGraphMethod {
    JOURNEY_COURSE,
}
