package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the HCI type name; all three fields default to null when the input omits them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionLegendItem")
class TrainCompositionLegendItem
{

    /**
     * Identifikator für diesen Legendeneintrag
     */
    private var id: String? = null


    /**
     * ID des Item, welches in der Legende erklärt wird.
     */
    private var refersTo: String? = null


    /**
     * Beschreibung / Erläuterung des direkt assoziierten Items in der Legende
     */
    private var text: String? = null
}
