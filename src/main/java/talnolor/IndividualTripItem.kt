package talnolor

import de.talnolor.model.Connection
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One saved connection. It is stored under the connection's checksum and is outdated once the
 * connection has arrived.
 */
@Serializable
@SerialName("de.talnolor.mytrips.IndividualTripItem")
data class IndividualTripItem(
    val connection: Connection,
    val iosConnectionPayload: String? = null,
    override val subscriptionSettings: SubscriptionSettings? = null,
    override val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
) : TripItem() {

    /** The arrival of the connection, real-time where known, in the device's time zone. */
    override val category: Instant
        get() = connection.departureDate
            .withSlot(connection.sections.last().lastStop.effectiveArrivalTime)
            .toInstant(TimeZone.currentSystemDefault())

    override val title: String
        get() = connection.checksum

    override val date: LocalDate
        get() = connection.departureDate

    override val selectedDays: BooleanArray
        get() = subscriptionSettings?.selectedDays ?: BooleanArray(7)

    override fun withSubscriptionSettings(settings: SubscriptionSettings): TripItem =
        copy(subscriptionSettings = settings)
}
