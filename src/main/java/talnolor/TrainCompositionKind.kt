package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The priority of a train composition entry ("p"); the model names only N. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionPriority")
enum class TrainCompositionKind {
    @SerialName("N")
    N
}
