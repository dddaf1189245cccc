/*
 * Serializable map request condition with an optional condSetX and a zoom range defaulting to 0
 * through 99.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapRequestCondition")
class HCIMapRequestCondition(
    var condSetX: Int? = null,
    var maxZoom: Int = 99,
    var minZoom: Int = 0
)
