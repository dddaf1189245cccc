package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data that the booking objects of a booking result share: the tariff entities (operations)
 * that sell its fares.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingCommon")
class BookingCommon(
    val operations: List<Operation> = emptyList()
) {
    /** One tariff entity, by its ids and the names to show for it. */
    @Serializable
    @SerialName("de.talnolor.hci.model.HCIBookingOperation")
    class Operation(
        val id: List<String> = emptyList(),
        val outputName: List<String> = emptyList()
    )
}
