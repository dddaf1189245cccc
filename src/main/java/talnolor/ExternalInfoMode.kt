package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an external info selector of a HIM message search is applied.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageExternalInfoMode")
enum class ExternalInfoMode
