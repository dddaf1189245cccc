package talnolor

import kotlinx.serialization.*

/**
 * Date and time interval of the HCI model.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIDateTimeInterval")
class HciDateTimeInterval(
    var endDate: String? = null,
    var endTime: String? = null,
    var startDate: String? = null,
    var startTime: String? = null
)
