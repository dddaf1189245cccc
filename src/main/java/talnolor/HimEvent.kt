/*
 * Serializable event record under a fixed serial name; every property has a default, so input
 * missing any key still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageEvent")
class HimEvent(
    var sectionNums: List<String> = emptyList(),
    var dir: Int = 0,
    var fDate: String? = null,
    var fLocX: Int? = null,
    var fTime: String? = null,
    var isCurrent: Boolean = false,
    var tDate: String? = null,
    var tLocX: Int? = null,
    var tTime: String? = null
)
