package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How far a train composition is valid ("v"): codes A, B and D. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionValidity")
enum class TrainOrientation {
    @SerialName("A")
    A,
    @SerialName("B")
    B,
    @SerialName("D")
    D
}
