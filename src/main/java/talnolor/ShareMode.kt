package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ways a shared location or trip is sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMode")
enum class ShareMode
