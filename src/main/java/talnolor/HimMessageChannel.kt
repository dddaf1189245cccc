/*
 * Holds a serializable channel record: a list of integer references plus optional date, time and
 * name strings, all with defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCIHimMessageChannel")
class HimMessageChannel(
    var uRefL: List<Int> = emptyList(),
    var fDate: String? = null,
    var fTime: String? = null,
    var name: String? = null,
    var tDate: String? = null,
    var tTime: String? = null
)
