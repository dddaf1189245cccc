/*
 * Serializable holder of eight nullable fields, all defaulting to null, whose serialized
 * descriptor uses the fixed serial name rather than the Kotlin class name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionOC")
class HCITrainCompositionOC(
    var c: String? = null, 
    var n: String? = null, 
    var r: Int? = null, 
    var rRT: Int? = null, 
    var s: CompositionSection? = null, 
    var sRT: CompositionSection? = null, 
    var v: Int? = null, 
    var vRT: Int? = null
)
