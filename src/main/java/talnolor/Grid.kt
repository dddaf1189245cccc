/*
 * Serializable grid description with column and row counts, a grid type, its items and an optional
 * title.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGrid")
class Grid(
    val nCols: Int,
    val nRows: Int,
    val type: GridType,
    val itemL: List<HciGridItem>,
    val title: String? = null
)
