package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter of HIM messages.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimFilter")
class HimFilter
