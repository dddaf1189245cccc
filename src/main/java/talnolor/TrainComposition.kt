package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class for train composition
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionCT")
class TrainComposition(
    @SerialName(value = "i")
    private val name: String,
    @SerialName(value = "l")
    private val order: Int,
    @SerialName(value = "A")
    private val carriages: List<HCITrainCompositionA> = emptyList(),
    @SerialName(value = "s")
    private val note: String? = null,
    @SerialName(value = "t")
    private val label: String? = null
)
