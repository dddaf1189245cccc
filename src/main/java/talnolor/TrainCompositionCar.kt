/*
 * Serializable train car holding an attribute list, number, section and type. The list defaults to
 * empty and the other fields to null, and all fields are private.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionCar")
public class TrainCompositionCar(
    private var attrL: List<HCITrainCompositionA> = emptyList(),
    private var number: String? = null,
    private var sect: String? = null,
    private var type: Int? = null
)
