/*
 * Serializable holder under a fixed serial name, with a required string, two lists defaulting to
 * empty, two Ints defaulting to zero and a Boolean defaulting to false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionG")
class HCITrainCompositionG(
    private var i: String,
    private var C: List<HCITrainCompositionC> = emptyList(),
    private var T: List<HCITrainCompositionT> = emptyList(),
    private var fc: Int = 0,
    private var lc: Int = 0,
    private var r: Boolean = false
)
