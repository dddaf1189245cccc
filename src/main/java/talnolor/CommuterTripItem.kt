package talnolor

import de.talnolor.model.Location
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A saved commuter route between two locations, repeated on the selected days of its
 * subscription; it never becomes outdated.
 */
@Serializable
@SerialName("de.talnolor.mytrips.CommuterTripItem")
data class CommuterTripItem(
    val from: Location,
    val to: Location,
    val viaLocations: List<ViaLocation> = emptyList(),
    override val subscriptionSettings: SubscriptionSettings? = null,
    override val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
    val id: String = UUID.randomUUID().toString(),
) : TripItem() {

    override val category: Instant?
        get() = null

    override val title: String
        get() = id

    /** The day the route was saved, in the device's time zone. */
    override val date: LocalDate
        get() = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(TimeZone.currentSystemDefault()).date

    override val selectedDays: BooleanArray
        get() = subscriptionSettings?.selectedDays ?: BooleanArray(7)

    override fun withSubscriptionSettings(settings: SubscriptionSettings): TripItem =
        copy(subscriptionSettings = settings)
}
