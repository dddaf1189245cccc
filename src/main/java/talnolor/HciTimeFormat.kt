package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a time of an HCI journey stop is to be shown (aTimeFS, dTimeFR, ...): the index of its style
 * in the common block's timeStyleL, and an extra text with its accessibility variant.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITimeFormat")
class HciTimeFormat(
    val styleX: Int? = null,
    val txt: String? = null,
    val txtA: String? = null,
)
