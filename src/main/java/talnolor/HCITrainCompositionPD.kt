/*
 * A serializable model whose fields map to short serial names, and every field has a default that
 * fills in for a missing key.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionPD")
class HCITrainCompositionPD(

    @SerialName("PS")
    val carriages: List<HCITrainCompositionPS> = emptyList(),

    @SerialName("b")
    val showAll: Boolean = false,

    @SerialName("d")
    val direction: TrainLayout = TrainLayout.A,

    @SerialName("i")
    val label: String? = null,

    @SerialName("s")
    val position: Int = 0,

    @SerialName("x")
    val trackNumber: Int? = null,
)
