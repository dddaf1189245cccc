/*
 * Serializable pair of two integers. Neither has a default, so both must be present when decoding.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPolyPointLocationRef")
class PolyPointLocationRef internal constructor(
    public val locX: Int,
    public val ppIdx: Int,
)
