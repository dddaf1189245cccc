package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a line search groups its lines; OFF leaves them ungrouped.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineSearchGroupMode")
enum class LineGroupMode {
    OFF,
}
