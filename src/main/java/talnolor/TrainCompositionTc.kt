/*
 * Serializable train composition read from short keys. Only "GR" is required; when absent, the
 * others default to an empty list, layout A, not reversed and orientation B.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionTC")
class TrainCompositionTc(
    @SerialName("GR")
    private var carriages: List<HCITrainCompositionGR>,
    @SerialName("T")
    private var locomotives: List<HCITrainCompositionT> = emptyList(),
    @SerialName("d")
    private var layout: TrainLayout = TrainLayout.A,
    @SerialName("r")
    private var reversed: Boolean = false,
    @SerialName("v")
    private var orientation: TrainOrientation = TrainOrientation.B
)
