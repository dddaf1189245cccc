/*
 * Serializable condition record: cFltrX is required, while gui, opt and optX default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data identifies this type by the serial name below rather than by the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterActionCondition")
class ClientFilterCondition(
    private var cFltrX: Int,
    private var gui: HCIClientFilterGui? = null,
    private var opt: FilterOption? = null,
    private var optX: Int? = null,
)
