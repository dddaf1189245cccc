package de.talnolor.booking.service

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import result.ServiceResult

/**
 * Service for the booking system API.
 *
 * All operations are suspending functions.
 *
 * @param baseUrl The base URL for the booking service API.
 * @param accessTokenProvider A suspend function that provides the access token for API authentication.
 * The token is used in the Authorization header of each request.
 * @param client The HTTP client used to make requests to the booking service.
 */
internal class BookingService(
    private val baseUrl: String,
    val accessTokenProvider: suspend () -> String,
    internal val client: HttpClient,
) {

    private var userAgent: String? = null

    private val headers = HashMap<String, String>()

    companion object

    /**
     * Sets up default headers for HTTP requests to the booking service.
     *
     * This method configures the following headers:
     * - Content-Type: application/json
     * - User-Agent: custom user agent string, if available
     * - Custom headers from the [headers] property
     * - Authorization: Bearer token from the access token provider
     *
     * The access token is retrieved from the [accessTokenProvider] function
     * that was provided when creating the service instance.
     *
     * @param builder The request builder to configure with default headers.
     */
    suspend fun defaultHeaders(
        builder: HttpRequestBuilder,
    ) {
        builder.contentType(ContentType.Application.Json)
        // When no user agent is set, the client's own User-Agent is left in place.
        userAgent?.let {
            builder.header(HttpHeaders.UserAgent, it)
        }
        // Nothing in this class fills the map, so it adds no headers unless it is populated
        // elsewhere.
        headers.forEach {
            builder.header(it.key, it.value)
        }

        // Added after the user agent and the custom map, so an "Authorization" key in the map is
        // overridden by the bearer token when the request is sent. The provider is called once per
        // request, so a refreshed token is picked up without rebuilding the service.
        builder.header("Authorization", "Bearer ${accessTokenProvider()}")
    }

    /**
     * Executes an operation on a booking usage.
     *
     * This method sends a POST request to the booking service API to perform the specified operation.
     * The operation is identified by the usage ID and contains the necessary parameters
     * in the [OperationDto] object.
     *
     * @param usageId The identifier of the booking usage.
     * @param operation The operation to be performed.
     * @return A [ServiceResult] containing the [OperationIdResponseDto] if successful,
     * or an error if the operation failed.
     */
    internal suspend fun executeOperation(
        usageId: String,
        operation: OperationDto,
    ): ServiceResult<OperationIdResponseDto> {
        // usageId is put into the path as given, so it must already be valid in a URL path.
        val apiUrl = "$baseUrl/v1/usage/$usageId/operation"

        // Wraps failures of the call, such as network errors or bad responses, in the result
        // instead of throwing.
        return withErrorHandling {
            ServiceResult.Success(
                client.request<OperationIdResponseDto> {
                    url(apiUrl)
                    method = HttpMethod.Post
                    // Runs inside the builder so the token is fetched when the request is made,
                    // not when the service is created.
                    defaultHeaders(this)
                    // Sent as JSON because of the Content-Type that defaultHeaders sets.
                    body = operation
                }
            )
        }
    }

    /**
     * Flashes the vehicle of the specified booking.
     *
     * This method sends a POST request to the booking service API to trigger the flashing of a vehicle.
     *
     * @param ownerId The first value of the flash request.
     * @param bookingId The identifier of the booking for which the vehicle should be flashed.
     * @return A [Unit] if the flash operation was successful, or an error if it failed.
     */
    internal suspend fun flashVehicle(
        ownerId: String,
        bookingId: String
    ): ServiceResult<Unit> {
        val apiUrl = "$baseUrl/v1/bookee/vehicle-flash"

        return withErrorHandling {
            ServiceResult.Success(
                client.request<Unit> {
                    url(apiUrl)
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    // The owner and booking IDs travel in the body, not in the URL.
                    body = FlashVehicleRequestDto(ownerId, bookingId)
                }
            )
        }
    }
}
