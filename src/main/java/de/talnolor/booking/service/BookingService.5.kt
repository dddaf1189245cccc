package de.talnolor.booking.service

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import je.ServiceResult

class BookingService(
    private val baseUrl: String,
    private val client: HttpClient
) {

    /**
     * Retrieves usage operations for the given usage ID.
     *
     * @param usageId Booking usage id.
     * @return ServiceResult containing OperationsDto or error
     */
    internal suspend fun getOperations(usageId: String): ServiceResult<OperationsDto> = withErrorHandling {
        // If the request or response decoding throws, Success is never built and the exception
        // reaches withErrorHandling.
        ServiceResult.Success(
            client.request<OperationsDto> {
                url("$baseUrl/v1/usage/$usageId/operation")
                method = HttpMethod.Get
                defaultHeaders()
            }
        )
    }

    /**
     * Retrieves the order for the given order/booking ID.
     *
     * @param orderId Booking order id.
     * @return ServiceResult containing OrderResponseDto or error
     */
    internal suspend fun getOrder(orderId: String): ServiceResult<OrderResponseDto> = withErrorHandling {
        // The response body is decoded straight into OrderResponseDto; the same pattern applies to
        // every call here.
        ServiceResult.Success(
            client.request<OrderResponseDto> {
                url("$baseUrl/v1/order/$orderId")
                method = HttpMethod.Get
                defaultHeaders()
            }
        )
    }

    /**
     * Retrieves the status for the given order/booking ID.
     *
     * @param orderId Booking order id.
     * @return ServiceResult containing OrderStatusResponseDto or error
     */
    internal suspend fun getOrderStatus(orderId: String): ServiceResult<OrderStatusResponseDto> = withErrorHandling {
        ServiceResult.Success(
            client.request<OrderStatusResponseDto> {
                // The same order id also serves as the key for the status endpoint.
                url("$baseUrl/v1/order/$orderId/status")
                method = HttpMethod.Get
                defaultHeaders()
            }
        )
    }

    companion object

}
