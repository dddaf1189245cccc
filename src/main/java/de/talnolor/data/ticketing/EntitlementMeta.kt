package de.talnolor.data.ticketing

import de.talnolor.app.MainConfig
import talnolor.BookingType
import talnolor.EntitlementLoadingState
import talnolor.EntitlementStatus
import talnolor.TicketOption
import talnolor.UsageClientMessage
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.hours

/**
 * Class to hold Entitlement Meta data.
 */
@Serializable
data class EntitlementMeta(
    val id: String,
    val sortingIndex: Int = -1,
    val name: String? = null,
    val info: String? = null,
    val price: String? = null,
    val providerIconUrl: String? = null,
    val loadURL: String? = null,
    val errorURL: String? = null,
    val entitlementObjectType: EntitlementType? = null,
    val loadingState: EntitlementLoadingState? = null,
    val httpStatus: Int = 0,
    val purchasedAt: Long = 0,
    val validFrom: Long = 0,
    val validUntil: Long = 0,
    val entitlementStatus: EntitlementStatus? = null,
    val bookingId: String? = null,
    val entitlementOptions: List<TicketOption> = emptyList(),
    val displayState: UsageClientMessage? = null,
    var bookeeType: BookingType? = BookingType.UNKNOWN
) {
    /**
     * Check if the meta data is no longer usable. If true, it is safe to delete them
     */
    val isExpired: Boolean by lazy {
        // Computed once on first access and cached, so a later flag change, clock advance or
        // status change is not reflected in this instance. Decode a fresh copy to re-evaluate.
        if (MainConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
            // With remote storage the server status alone decides expiry; the validity timestamps
            // are ignored. A null status counts as not expired.
            EntitlementStatus.EXPIRED == entitlementStatus || EntitlementStatus.CANCELLED == entitlementStatus
        } else if (validUntil > 0) {
            // Entitlements with valid until date get deleted one hour after they expired
            Instant.fromEpochMilliseconds(validUntil)
                .plus(1.hours) < Clock.System.now()
        } else if (validFrom > 0) {
            // Bookings (validFrom) expire at the end of the day after the day they got valid
            Instant.fromEpochMilliseconds(validFrom)
                .toLocalDateTime(TimeZone.currentSystemDefault()).date
                .plus(2, DateTimeUnit.DAY)
                .atStartOfDayIn(TimeZone.currentSystemDefault()) < Clock.System.now()
        } else {
            // If neither valid from, nor valid to is set, the entitlement is not expired
            false
        }
    }

    /**
     * Also cached on first access, so reassigning the mutable bookeeType afterwards does not
     * change it. Every type except TICKET and SUBSCRIPTION, including UNKNOWN and null, counts as
     * a booking.
     */
    val isBooking: Boolean by lazy {
        bookeeType != BookingType.TICKET && bookeeType != BookingType.SUBSCRIPTION
    }
}
