package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option of a client filter: its control, the value it submits ([key]) and the indices of the
 * filters nested below it in the common filter list.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterOption")
class FilterOption(
    val gui: HCIClientFilterGui? = null,
    val key: String? = null,
    val filterIndices: List<Int> = emptyList(),
)
