/*
 * Serializable pair of a name and an optional value, encoded under the keys "n" and "v" with the
 * given serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINamedValue")
class GenParam(

    @SerialName("n")
    var name: String,

    @SerialName("v")
    var value: String? = null,
)
