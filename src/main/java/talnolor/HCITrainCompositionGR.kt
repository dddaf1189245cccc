/*
 * Serializable model with required private g and tcgX values and an r flag that defaults to false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionGR")
class HCITrainCompositionGR (
    private val g: String,
    private val tcgX: Int,
    private val r: Boolean = false
)
