package de.talnolor.booking.service

/**
 * The outcome of a booking service call: the decoded answer, or the failure that
 * [BookingService.withErrorHandling] caught.
 */
sealed class ServiceResult<out T> {
    data class Success<out T>(val value: T) : ServiceResult<T>()

    data class Error(val throwable: Throwable) : ServiceResult<Nothing>()
}
