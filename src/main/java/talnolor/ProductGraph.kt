package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable model holding prodX and an optional PolylineGroup that defaults to null when
 * absent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProductGraph")
class ProductGraph(
    private var prodX: Int,
    private var polyG: PolylineGroup? = null,
)
