/*
 * Serializable holder for a ctx string and an optional supplChgTime, registered under an explicit
 * serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchReplacement")
internal class PartialSearchReplacement(
    var ctx: String, var supplChgTime: Int? = null
)
