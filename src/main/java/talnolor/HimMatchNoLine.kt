/*
 * Serializable model stored under the serial name given below. Every property has a default of an
 * empty list, null or zero, so absent fields still decode.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchNoLine")
public class HimMatchNoLine(
    public var dirRefL: List<Int> = listOf(),

    public var himIdL: List<String> = listOf(),

    public var name: String? = null,

    public var numAffJrn: Int = 0,
)
