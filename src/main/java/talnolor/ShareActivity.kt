package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a shared location is shared from: a connection, the map, a service or a station board.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIShareLocationAction")
enum class ShareActivity {
    CON,
    MAP,
    SRV,
    STB,
}
