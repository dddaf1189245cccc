/*
 * Serializable record of a graph's id, index and optional name, written under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGraph")
public class HCIGraph(
    var id: String,
    var index: Int,
    var name: String? = null
)
