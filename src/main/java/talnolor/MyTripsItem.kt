/*
 * Describes a saved trip as a serializable value, with a connection, an optional payload string
 * and optional subscription settings. The nested settings type overrides equality so its day array
 * is compared by content. toRequest copies everything into an IndividualTripItem, converting the
 * settings into TripItem.SubscriptionSettings.
 */
package talnolor

import de.talnolor.model.Connection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.mytrips.v1.MyTripsItem_V1")
data class MyTripsItem_V1(
    val connection: Connection,
    val iosConnectionPayload: String? = null,
    val subscriptionSettings: SubscriptionSettingsV1? = null
) {
    @Serializable
    @SerialName("de.talnolor.mytrips.v1.MyTripsItem_V1.SubscriptionSettingsV1")
    data class SubscriptionSettingsV1(
        val id: Int? = null,
        val enabled: Boolean,
        val selectedDays: BooleanArray? = BooleanArray(7),
        val notificationLeadTimeInMinutes: Int?,
        val initialNotificationDelayInMinutes: Int?
    ) {
        // Compares the selected days by content rather than by array identity
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null, or any object of another runtime class (subclasses included), is never
            // equal.
            if (javaClass != other?.javaClass) return false

            other as SubscriptionSettingsV1

            if (id != other.id) return false
            if (enabled != other.enabled) return false
            // contentEquals treats two null arrays as equal, and a null array against a non-null
            // one as unequal.
            if (!selectedDays.contentEquals(other.selectedDays)) return false
            if (notificationLeadTimeInMinutes != other.notificationLeadTimeInMinutes) return false
            if (initialNotificationDelayInMinutes != other.initialNotificationDelayInMinutes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id ?: 0
            result = 31 * result + enabled.hashCode()
            // Hashing the array by content keeps this consistent with equals; a null array and
            // null numbers each contribute 0.
            result = 31 * result + selectedDays.contentHashCode()
            result = 31 * result + (notificationLeadTimeInMinutes ?: 0)
            result = 31 * result + (initialNotificationDelayInMinutes ?: 0)
            return result
        }
    }

    fun toRequest(): IndividualTripItem =
        IndividualTripItem(
            connection,
            iosConnectionPayload,
            subscriptionSettings = subscriptionSettings?.let {
                // A null day selection becomes seven unselected days, so the request never carries
                // a null array.
                TripItem.SubscriptionSettings(
                    it.id,it.enabled,it.selectedDays ?: BooleanArray(7),it.notificationLeadTimeInMinutes,it.initialNotificationDelayInMinutes
                )
            }
        )
}
