/*
 * Holds a fare token for kotlinx serialization under a fixed serial name; every property defaults
 * to empty or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIFareToken")
class FareToken(
    var actions: List<FareTokenAction> = emptyList(),
    var mode: FareTokenMode? = null,
    var num: Int? = null,
    var type: String? = null,
)
