package talnolor

import kotlinx.serialization.SerialName

@SerializableAnnotation
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionGroup")
class SerializableCarComposition {
    /**
     * These defaults apply when a field is absent from the input.
     */
    private var carL: List<Int> = emptyList()
    private var liXL: List<Int> = emptyList()
    private var dest: String? = null
}
