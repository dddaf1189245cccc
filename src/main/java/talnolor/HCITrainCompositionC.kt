/*
 * Serializable model with a fixed serial name. Every constructor property has a default, so any of
 * them may be missing from decoded input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionC")
class HCITrainCompositionC (
    private var A: List<HCITrainCompositionA> = listOf(),
    private var i: String? = null,
    private var l : Int = 0,
    private var n : String? = null,
    private var r : Boolean = false,
    private var s : String? = null,
    private var t : String? = null
) {
    private var tcctX: Int? = null
}
