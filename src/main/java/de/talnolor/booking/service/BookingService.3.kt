package de.talnolor.booking.service

import androidx.annotation.IntRange
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import logging.LoggingCallback
import result.ServiceResult

/**
 * Service class for making booking service API calls.
 * Uses Ktor HttpClient for making HTTP requests.
 */
class BookingService(
    private val baseUrl: String,
    private val client: HttpClient
) {
    /**
     * Null until setBearerToken or setSessionDetails runs; the session fields below follow the
     * same rule.
     */
    private var topToken: String? = null
    private var sessionId: String? = null
    private var sessionKey: String? = null

    /**
     * Callback for logging service calls.
     */
    var loggingCallback: LoggingCallback? = null
    
    // Session tracking
    private var currentUser: String? = null
    private var currentPassword: String? = null
    
    /**
     * Sets a token used for subsequent service calls.
     */
    fun setBearerToken(token: String) {
        this.topToken = token
    }
    
    /**
     * Provides existing session details for subsequent service calls.
     */
    fun setSession(sessionId: String, sessionKey: String) {
        this.sessionId = sessionId
        this.sessionKey = sessionKey
    }

    /**
     * Sets all session parameters at once.
     */
    fun setSessionDetails(
        sessionId: String?,
        sessionKey: String?,
        bearerToken: String?,
        cardKey: String?,
        user: String?,
        password: String?
    ) {
        // Every field is overwritten, so passing null clears a value set earlier instead of
        // keeping it.
        this.sessionId = sessionId
        this.sessionKey = sessionKey
        this.topToken = bearerToken
        this.currentUser = user
        this.currentPassword = password
    }
    
    /**
     * The pageSize range of 1 to 5000 is only a lint annotation and is not checked at runtime, so
     * other values reach the server unchanged.
     */
    internal suspend fun getBookingList(
        page: Int,
        @IntRange(from = 1, to = 5000) pageSize: Int
    ): ServiceResult<OrdersListResponseDto> {
        val url = buildString {
            append(baseUrl)
            append("/v1/order")
        }
        
        // Exceptions thrown by the request are handled by withErrorHandling, so only the success
        // case is built here.
        return withErrorHandling {
            // The order is always descending; callers can choose only the page and the page size.
            val pageRequest = PageRequestDto(page, pageSize, OrderBy.DESC)
            val result = client.get<OrdersListResponseDto>(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }
            ServiceResult.Success(result)
        }
    }

    /**
     * Retrieves the PDF information for an invoice.
     *
     * @param invoiceId The invoice identifier
     * @param providerId The provider identifier
     * @return The [InvoicePdfResponseDto] wrapped in a ServiceResult
     */
    internal suspend fun getInvoice(
        invoiceId: String,
        providerId: String
    ): ServiceResult<InvoicePdfResponseDto> {
        // This only silences the spell checker for the path literal.
        @Suppress("SpellCheckingInspection")
        val url = buildString {
            append(baseUrl)
            append("/v1/invoice/")
            // The ids are appended without encoding, so they must not contain '/', '?' or '#',
            // which would change the path or query.
            append(invoiceId)
            append("/provider/")
            append(providerId)
            append("/url")
        }
        return withErrorHandling {
            val result = client.request<InvoicePdfResponseDto> {
                url(url)
                method = HttpMethod.Get
                defaultHeaders()
            }
            ServiceResult.Success(result)
        }

    }

    /**
     * Gets mobility usage statistics for the authenticated user.
     *
     * Calls GET /v1/usage/mobility-overview with required pageable parameters.
     *
     * @param page     Page number
     * @param pageSize Number of results per page (1–5000)
     * @return [ServiceResult] wrapping the [MobilityOverviewResponse]
     */
    internal suspend fun getMobilityOverview(
        page: Int,
        @IntRange(from = 1, to = 5000) pageSize: Int
    ): ServiceResult<MobilityOverviewResponse> {
        val url = buildString {
            append(baseUrl)
            append("/v1/usage/mobility-overview")
        }

        return withErrorHandling {
            // Same paging rules as getBookingList: always descending, and pageSize is not checked
            // at runtime.
            val pageRequest = PageRequestDto(page, pageSize, OrderBy.DESC)
            val result = client.get<MobilityOverviewResponse>(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }
            ServiceResult.Success(result)
        }
    }

    companion object

}
