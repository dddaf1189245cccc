package talnolor

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subclasses are encoded with a "type" field holding their serial name, which picks the subclass
 * when decoding.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class TripItem {

    /** The moment from which the item is outdated; null for an item that never expires. */
    abstract val category: Instant?
    abstract val title: String
    abstract val date: LocalDate
    abstract val selectedDays: BooleanArray
    abstract val timestamp: Long
    abstract val subscriptionSettings: SubscriptionSettings?

    /**
     * Returns a copy of this item with the given subscription settings.
     */
    abstract fun withSubscriptionSettings(settings: SubscriptionSettings): TripItem

    /**
     * The encoded name is fixed here, so renaming or moving this class does not change the stored
     * form.
     */
    @Serializable
    @SerialName("de.talnolor.mytrips.MyTripsItem.SubscriptionSettings")
    data class SubscriptionSettings(
        val id: Int? = null,
        val enabled: Boolean,
        val selectedDays: BooleanArray = BooleanArray(7),
        val notificationLeadTimeInMinutes: Int?,
        val initialNotificationDelayInMinutes: Int?,
        val startTime: LocalTime? = null,
        val period: Int? = null,
    ) {
        // Arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as SubscriptionSettings
            if (id != other.id) return false
            if (enabled != other.enabled) return false
            if (!selectedDays.contentEquals(other.selectedDays)) return false
            if (notificationLeadTimeInMinutes != other.notificationLeadTimeInMinutes) return false
            if (initialNotificationDelayInMinutes != other.initialNotificationDelayInMinutes) return false
            if (period != other.period) return false
            if (startTime != other.startTime) return false
            return true
        }

        /**
         * Must cover the same fields as equals, with null fields hashing as 0; a field added to
         * one must be added to the other.
         */
        override fun hashCode(): Int {
            var result = id ?: 0
            result = 31 * result + enabled.hashCode()
            result = 31 * result + selectedDays.contentHashCode()
            result = 31 * result + (notificationLeadTimeInMinutes ?: 0)
            result = 31 * result + (initialNotificationDelayInMinutes ?: 0)
            result = 31 * result + (period ?: 0)
            result = 31 * result + (startTime?.hashCode() ?: 0)
            return result
        }
    }
}
