/*
 * Serializable model holding a required filter index plus an optional gui, option and option
 * index, each null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterActionChange")
class FilterActionChange(
    private var cFltrX: Int,
    private var gui: HCIClientFilterGui? = null,
    private var opt: FilterOption? = null,
    private var optX: Int? = null,
)
