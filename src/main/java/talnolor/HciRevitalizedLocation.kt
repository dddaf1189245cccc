/*
 * Mutable serializable holder of an optional location and eteId, with state defaulting to
 * RevitalizedState.BR.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRevitalizedLocation")
class HciRevitalizedLocation(
    var loc: HciLocation? = null,
    var eteId: String? = null,
    var state: RevitalizedState = RevitalizedState.BR
)
