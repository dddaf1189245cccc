package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a HIM match matches messages; NOMATCH is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchMode")
enum class MatchMode {
    NOMATCH,
}
