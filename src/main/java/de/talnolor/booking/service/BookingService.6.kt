package de.talnolor.booking.service

import androidx.annotation.IntRange
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.util.InternalAPI
import io.ktor.util.toByteArray
import logging.LoggingCallback
import result.ServiceResult
import java.util.HashMap

class BookingService(
    private val baseUrl: String,
    private val client: HttpClient
) {
    /**
     * Requests a page of the payment overview, ordered descending.
     * @param page The page of elements to be returned.
     * @param pageSize The maximum size of a page.
     */
    internal suspend fun getPaymentList(
        page: Int,
        @IntRange(from = 1, to = 5000) pageSize: Int
    ): ServiceResult<InvoiceGroupPaymentOverviewResponse> =
        withErrorHandling {
            // The order is always DESC. Callers choose only the page and the page size.
            val pageRequest = PageRequestDto(page, pageSize, OrderBy.DESC)
            client
                .get<InvoiceGroupPaymentOverviewResponse>(urlString = "$baseUrl/v1/invoice/payment-overview") {
                    defaultHeaders(this)
                    parameter("page", pageRequest.page)
                    parameter("pageSize", pageRequest.pageSize)
                    parameter("orderBy", pageRequest.orderBy)
                }
                .let { ServiceResult.Success(it) }
        }

    /**
     * Requests the usage for the booking defined by the given [bookingGroupId].
     */
    internal suspend fun getUsage(bookingGroupId: String): ServiceResult<UsageDto> =
        withErrorHandling {
            client
                .request<UsageDto> {
                    url("$baseUrl/v1/usage/$bookingGroupId")
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
                .let { ServiceResult.Success(it) }
        }

    internal suspend fun getUsagesOfBookings(bookingIds: List<String>): ServiceResult<UsageListDto> =
        withErrorHandling {
            // onlyLegBookings is false, so usage is asked for every given booking, not just leg
            // bookings.
            val body = BookingIdsRequestDto(onlyLegBookings = false, bookingIds)
            val urlString = "$baseUrl/v1/usage/bookingIds"
            // the request itself is wrapped in its own error handling
            withErrorHandling {
                client
                    .request<UsageListDto> {
                        url(urlString)
                        method = HttpMethod.Post
                        defaultHeaders(this)
                        this.body = body
                    }
                    .let { ServiceResult.Success(it) }
            }
        }

    /**
     * When this is null, log still copies the headers and reads the response body but reports
     * nothing.
     */
    private var loggingCallback: LoggingCallback? = null

    var userAgent: String? = null
        private set

    @OptIn(InternalAPI::class)
    suspend fun log(response: HttpResponse) {

        // callId combines this start time with the current thread id, and the same id is passed to
        // onRequest and onResponse so a listener can pair the two calls. Two logs on one thread
        // within the same millisecond would share an id.
        val startTime = System.currentTimeMillis()
        val callId = "${startTime}_${Thread.currentThread().id}"

        // Header values are copied into a plain map, so the callback gets standard Map types
        // rather than Ktor header objects.
        val headers = HashMap<String, List<String>>()

        val url = response.call.request.url.toString()
        // Only TextContent bodies are logged. Any other request content gives null here.
        val requestBody = (response.call.request.content as? TextContent)?.text

        for ((key, values) in response.call.request.headers.entries()) {
            headers[key] = values
        }

        loggingCallback?.onRequest(startTime, callId, url, requestBody, response.call.request.method.value, headers)

        val respHeaders = HashMap<String, List<String>>()

        // This reads the response content channel into memory in full. A body that has already
        // been consumed, or one that is very large, shows up here as that.
        val respBody = response.content.toByteArray()

        for ((key, values) in response.headers.entries()) {
            respHeaders[key] = values
        }

        loggingCallback?.onResponse(callId, respBody, respHeaders)
    }
}
