package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The direction a train composition is given in ("d"); the model names only A. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionDirection")
enum class TrainLayout {
    @SerialName("A")
    A
}
