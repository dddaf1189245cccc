/*
 * Holds the optional fields of a booking-state response, each defaulting to null so a missing key
 * decodes as null, and gives the class value equality over all six fields. equals and hashCode use
 * the same six fields, so equal instances hash alike. getUsage is the only override that exposes a
 * field to callers.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name given here replaces the Kotlin class name wherever kotlinx.serialization records
 * this class's name.
 */
@Serializable
@SerialName("de.talnolor.spf.service.IokiBookingStateResponseProperties")
class BookingStateResponseProperties(
    private val startTime: String? = null,
    private val endTime: String? = null,
    private val providedReferenceIds: ProviderReferenceIds? = null,
    private val bookee: Bookee? = null,
    private val usage: Usage? = null,
    private val cancellation: Cancellation? = null,
) : BaseResource() {

    override fun getUsage(): Usage? = usage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingStateResponseProperties) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (providedReferenceIds != other.providedReferenceIds) return false
        if (bookee != other.bookee) return false
        if (usage != other.usage) return false
        if (cancellation != other.cancellation) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an instance with every field
        // null hashes to 0. Each later step multiplies the running result by 31 before adding the
        // next field's hash.
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + providedReferenceIds.hashCode()
        result = 31 * result + bookee.hashCode()
        result = 31 * result + usage.hashCode()
        result = 31 * result + cancellation.hashCode()
        return result
    }

    override fun toString(): String = "IokiBookingStateResponseProperties(startTime=$startTime, endTime=$endTime, providedReferenceIds=$providedReferenceIds, bookee=$bookee, usage=$usage, cancellation=$cancellation)"
}
