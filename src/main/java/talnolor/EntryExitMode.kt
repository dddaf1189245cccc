package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which entries and exits a HIM match considers; INOUT is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchEntryExitMode")
enum class EntryExitMode {
    INOUT,
}
