package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The restrictions of a fare ("filterProps"): the reductions, traveller types, usages and comfort
 * classes that it is valid for. Each list defaults to empty, so absent keys still decode.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilterProps")
class FilterProps(
    val reductions: List<String> = emptyList(),
    val travellers: List<String> = emptyList(),
    val usages: List<String> = emptyList(),
    val comforts: List<String> = emptyList()
)
