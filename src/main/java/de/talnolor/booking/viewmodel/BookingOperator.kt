package de.talnolor.booking.viewmodel

import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OperationDto
import de.talnolor.booking.service.OperationIdResponseDto
import de.talnolor.booking.service.ServiceResult

/** Runs an operation on the usage of a booking; a failed call is thrown as its cause. */
object BookingOperator {
    suspend fun execute(service: BookingService, usageId: String, operation: OperationDto): OperationIdResponseDto =
        when (val result = service.executeOperation(usageId, operation)) {
            is ServiceResult.Success -> result.value
            is ServiceResult.Error -> throw result.throwable
        }
}
