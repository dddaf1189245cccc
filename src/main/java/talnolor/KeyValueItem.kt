package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key and its value, as the server's map configuration lists them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIKeyValue")
class KeyValueItem(
    val key: String,
    val value: String,
)
