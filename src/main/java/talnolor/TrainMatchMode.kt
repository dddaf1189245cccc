package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a HIM match matches trains; INTERVAL is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchTrainMatchMode")
enum class TrainMatchMode {
    INTERVAL,
}
