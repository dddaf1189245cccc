package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which lines a HIM match lists: all, only the lines, or none.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchLineListMode")
enum class LineListMode {
    ALL,
    LINES,
    NOLINES,
}
