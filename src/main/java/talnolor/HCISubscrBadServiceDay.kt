/*
 * Serializable model holding one date string.
 */
package talnolor

import kotlinx.serialization.SerialName

/**
 * The date has no default, so input without it fails to decode.
 */
@kotlinx.serialization.Serializable
@SerialName("de.talnolor.hci.model.HCISubscrBadServiceDay")
class HCISubscrBadServiceDay(
    @SerialName("date")
    var date: String
)
