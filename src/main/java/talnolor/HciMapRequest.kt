/*
 * A serializable map request under a fixed serial name; the condition defaults to null and the
 * parameters to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMapRequest")
class HciMapRequest(
    val mrid: String,
    val type: MapRequestType,
    val cnd: HCIMapRequestCondition? = null,
    val paramL: List<Int> = emptyList()
)
