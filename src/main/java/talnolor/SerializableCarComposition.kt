/*
 * Serializable holder of two int lists and a nullable string under a fixed serial name; the lists
 * default to empty and the string to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionGroup")
class SerializableCarComposition {
    private var carL: List<Int> = emptyList()
    private var liXL: List<Int> = emptyList()
    private var dest: String? = null
}
