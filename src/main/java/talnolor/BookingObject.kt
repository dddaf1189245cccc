package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One booking object of a booking object group: the fare it stands for, its price and where and
 * when it is valid. Every part is optional; absent keys decode as null, false or empty.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingBO")
class BookingObject(
    val fareProperties: FareProperties? = null,
    val farePrice: FarePrice? = null,
    val spatialValidity: SpatialValidity? = null,
    val temporalValidity: TemporalValidity? = null,
    val customerType: Int? = null,
    val level: Int? = null,
    val path: String? = null,
    val product: Int? = null,
    val flatFare: Boolean = false,
    val fareSupplier: String? = null
) {
    /** The properties of the fare, e.g. the comfort level (class) it is valid for. */
    @Serializable
    @SerialName("de.talnolor.hci.model.HCIBookingFareProperties")
    class FareProperties(val comfortLevel: String? = null)

    /** The price of the fare and its currency. */
    @Serializable
    @SerialName("de.talnolor.hci.model.HCIBookingFarePrice")
    class FarePrice(val amount: Int? = null, val currency: String? = null)

    /** Where the fare is valid: its origin and destination stations and the stations via. */
    @Serializable
    @SerialName("de.talnolor.hci.model.HCIBookingSpatialValidity")
    class SpatialValidity(
        val destinationStation: Int? = null,
        val originStation: Int? = null,
        val vList: List<Int> = emptyList()
    )

    /** When the fare starts to be valid, as an HCI date (yyyymmdd) and time (hhmmss). */
    @Serializable
    @SerialName("de.talnolor.hci.model.HCIBookingTemporalValidity")
    class TemporalValidity(val date: String? = null, val time: String? = null)
}
