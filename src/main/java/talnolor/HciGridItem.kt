package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a grid, placed at [col] and [row].
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGridItem")
class HciGridItem @JvmOverloads constructor(
    var col: Int,
    var row: Int,
    var cntL: List<CountType> = emptyList(),
    var remL: List<Int> = emptyList(),
    var txtC: Color? = null,
    var txtCDM: Color? = null
)
