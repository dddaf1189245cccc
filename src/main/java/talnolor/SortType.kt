package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sort order of HIM search results.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimSortType")
enum class SortType
