package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Train composition entry of the HCI model.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionPS")
class HCITrainCompositionPS {

    /**
     * Each field has an initializer, so serialization falls back to it when its key is absent.
     */
    private var e: Int = 0

    private var n: String? = null

    private var s: Int = 0

}
