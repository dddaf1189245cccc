/*
 * Serializable colour with one-letter keys b, g, r, a; alpha is optional and becomes 100 when
 * absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIColor")
class HciColor(
    @SerialName("b")
    var blue: Int,

    @SerialName("g")
    var green: Int,

    @SerialName("r")
    var red: Int,

    @SerialName("a")
    var alpha: Int = 100
)
