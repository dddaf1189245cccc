/*
 * Serializable filter-GUI model stored under a fixed serial name. Every property has a default, so
 * absent fields decode to null or to the A state and U type.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterGui")
class HCIClientFilterGui(
    private val desc: String? = null,
    val icoX: Int? = null,
    private val state: HCIClientFilterGuiState = HCIClientFilterGuiState.A,
    val txt: String? = null,
    val txtA: String? = null,
    val type: HCIClientFilterGuiType = HCIClientFilterGuiType.U,
    val zoomMax: Int? = null,
    val zoomMin: Int? = null
)
