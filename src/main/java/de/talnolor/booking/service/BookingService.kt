package de.talnolor.booking.service

import android.util.Log
import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import de.talnolor.android.BuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.DoubleReceiveException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.toByteArray
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Service for the booking system API.
 *
 * All operations are suspending functions.
 *
 * @param baseUrl The base URL for the booking service API.
 * @param accessTokenProvider A suspend function that provides the access token for API authentication.
 * The token is used in the Authorization header of each request.
 * The optional builder configures the OkHttp client before the user agent is installed.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class BookingService private constructor(
    private val baseUrl: String,
    val accessTokenProvider: suspend () -> String,
    client: HttpClient?,
    httpClientBuilder: ((HttpClientConfig<OkHttpConfig>) -> Unit)?,
) {
    constructor(baseUrl: String, accessTokenProvider: suspend () -> String, httpClientBuilder: ((HttpClientConfig<OkHttpConfig>) -> Unit)?) :
        this(baseUrl, accessTokenProvider, null, httpClientBuilder)

    constructor(baseUrl: String, accessTokenProvider: suspend () -> String) : this(baseUrl, accessTokenProvider, null, null)

    /**
     * An injected client skips this setup, so the logging observer is only installed on the
     * default client.
     */
    @VisibleForTesting
    internal constructor(baseUrl: String, accessTokenProvider: suspend () -> String, client: HttpClient?) :
        this(baseUrl, accessTokenProvider, client, null)

    public class BookingException(public val dto: ErrorDto? = null) : Exception() {
        public val errorCode: String? = dto?.let { it.errors?.firstOrNull()?.code }
        public val details: String? = dto?.let { it.errors?.firstOrNull()?.details }
        public override val message: String
            get() {
                val error = dto?.let { it.errors?.firstOrNull() }
                // Only the first error is used; code takes precedence over details, then id.
                return error?.let { it.code ?: it.details ?: it.id } ?: "unknown error"
            }
    }

    /**
     * Callback for logging service calls. When this is null, log still copies the headers and
     * reads the response body but reports nothing.
     */
    var loggingCallback: LoggingCallback? = null

    var userAgent: String = "Booking/Future"

    internal val client: HttpClient = client ?: createClient {
        if (httpClientBuilder != null) {
            httpClientBuilder(this)
        }

        // Installed after the caller's builder, so this user agent replaces any the builder
        // set.
        install(UserAgent) {
            // Read when the client is built, so changing userAgent afterwards has no
            // effect on requests.
            agent = userAgent
        }
        install(ResponseObserver) {
            // The callback is read on every response, so setting it later still takes effect for
            // the default client.
            onResponse { r ->
                if (BuildConfig.DEBUG) Log.v("dk.talnolor.booking.service", "RX: ${r.request.url} ${r.status}")
                log(r)
            }
        }
    }

    private val headers = HashMap<String, String>()

    /**
     * Null until setBearerToken or setSessionDetails runs; the session fields below follow the
     * same rule.
     */
    private var topToken: String? = null
    private var sessionId: String? = null
    private var sessionKey: String? = null

    // Session tracking
    private var currentUser: String? = null
    private var currentPassword: String? = null

    fun addHeader(key: String, value: String) {
        // A later call with the same key overwrites the earlier value; the header applies to every
        // request made afterwards.
        headers[key] = value
    }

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

    internal suspend fun acceptTermsAndConditions(
        acceptProviderAgreement: Boolean,
        acceptGhgInfosheetAgreement: Boolean,
        acceptanceDate: String,
    ): ServiceResult<Unit> = withErrorHandling {
        val now: ZonedDateTime = ZonedDateTime.now()
        val formatter: DateTimeFormatter? = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // When no formatter is available, the timestamp falls back to the value's own string form.
        val timestamp = if (formatter == null) now.toString() else formatter.format(now)
        val response = client.post("$baseUrl/v1/customer/mobility-provider-approval") {
            defaultHeaders()
            contentType(ContentType.Application.Json)
            // Both approvals share one timestamp, and an approval that was not accepted is sent as
            // null rather than false.
            setBody(AddMobilityProviderApprovalRequestDto(
                s1of3Approval = if (acceptProviderAgreement) timestamp else null,
                s2of3Approval = if (acceptGhgInfosheetAgreement) timestamp else null,
                entry = MobilityProviderApprovalEntryDto(
                    businessPartnerToken = acceptanceDate,
                ),
            ))
        }
        // Only 201 Created counts as success here; any other status, including 200, becomes an
        // Error with no cause attached.
        if (response.status == HttpStatusCode.Created) {
            ServiceResult.Success(Unit)
        } else {
            ServiceResult.Error(
                BookingException(
                    null
                )
            )
        }
    }

    internal suspend fun checkIdentityCard(
        checkToken: String, // Included in the URL
        identityCardCheck: IdentityCardCheckRequestDto,
    ): ServiceResult<IdentityCardCheckResultDto> =
        post("/v1/customer/identity-card-checks/$checkToken", identityCardCheck)

    @JvmName("appendDefaultHeaders")
    suspend fun HttpRequestBuilder.defaultHeaders() {
        // the token provider suspends, so it is resolved before the non-inline headers block
        val accessToken = accessTokenProvider()
        headers {
            append(HttpHeaders.Authorization, "Bearer $accessToken")
            append(HttpHeaders.UserAgent, userAgent)
            append(HttpHeaders.AcceptLanguage, Locale.getDefault().language)
            // Extra headers are appended after the defaults, so they add values alongside
            // Authorization, User-Agent and Accept-Language rather than taking their place.
            this@BookingService.headers.forEach { (key, value) ->
                append(key, value)
            }
        }
    }

    /**
     * Sets up default headers for HTTP requests to the booking service.
     *
     * This method configures the following headers:
     * - Content-Type: application/json
     * - User-Agent: custom user agent string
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
        builder.header(HttpHeaders.UserAgent, userAgent)
        headers.forEach {
            builder.header(it.key, it.value)
        }

        // Added after the user agent and the custom map, so an "Authorization" key in the map is
        // overridden by the bearer token when the request is sent. The provider is called once per
        // request, so a refreshed token is picked up without rebuilding the service.
        builder.header("Authorization", "Bearer ${accessTokenProvider()}")
    }

    private suspend inline fun <reified RESP : Any> getPaged(
        path: String,
        page: Int,
        @IntRange(from = 1, to = 5000)
        perPage: Int,
    ): ServiceResult<RESP> = withErrorHandling {
        ServiceResult.Success(
            client.get("$baseUrl$path?p=$page&ps=$perPage") {
                defaultHeaders()
            }.body<RESP>()
        )
    }

    private suspend inline fun <reified RESP : Any> get(path: String): ServiceResult<RESP> =
        this.request<Any?, RESP>(path, HttpMethod.Get, null)

    private suspend inline fun <REQ : Any, reified RESP : Any> post(
        path: String,
        request: REQ,
    ): ServiceResult<RESP> = this.request<REQ, RESP>(path, HttpMethod.Post, request)

    @JvmName("requestPath")
    private suspend inline fun <REQ, reified RESP : Any> request(
        path: String,
        method: HttpMethod,
        request: REQ,
    ): ServiceResult<RESP> = withErrorHandling {
        ServiceResult.Success(
            client.request {
                url("$baseUrl$path")
                this.method = method
                defaultHeaders()
                // A null request sends no body at all, which is how get issues a bodyless GET
                // through this path.
                if (request != null) {
                    setBody(request, TypeInfo(request::class, request.javaClass))
                }
            }.body<RESP>()
        )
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
                client.request {
                    url(apiUrl)
                    method = HttpMethod.Post
                    // Runs inside the builder so the token is fetched when the request is made,
                    // not when the service is created.
                    defaultHeaders(this)
                    // Sent as JSON because of the Content-Type that defaultHeaders sets; the
                    // operation's own class decides its fields.
                    setBody(operation, TypeInfo(operation::class, operation.javaClass))
                }.body<OperationIdResponseDto>()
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
                client.request {
                    url(apiUrl)
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    // The owner and booking IDs travel in the body, not in the URL.
                    setBody(FlashVehicleRequestDto(ownerId, bookingId))
                }.body<Unit>()
            )
        }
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
            val result = client.get(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }.body<OrdersListResponseDto>()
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
            val result = client.request {
                url(url)
                method = HttpMethod.Get
                defaultHeaders()
            }.body<InvoicePdfResponseDto>()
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
            val result = client.get(url) {
                defaultHeaders()
                parameter("page", pageRequest.page)
                parameter("pageSize", pageRequest.pageSize)
                parameter("orderBy", pageRequest.orderBy)
            }.body<MobilityOverviewResponse>()
            ServiceResult.Success(result)
        }
    }

    /**
     * Any thrown failure is routed through withErrorHandling instead of propagating.
     */
    internal suspend fun getOffer(dto: OfferRequestDto): ServiceResult<OfferResponseDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request("$baseUrl/v1/offer") {
                    method = HttpMethod.Post
                    defaultHeaders(this)
                    // The request body is the DTO object itself; its serialization depends on the
                    // client's installed content negotiation.
                    setBody(dto)
                }.body<OfferResponseDto>()
            )
        }

    internal suspend fun getOfferParameters(
        provider: String,
    ): ServiceResult<ParametersResponseDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request("$baseUrl/v1/offer/provider/$provider/parameter") {
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }.body<ParametersResponseDto>()
            )
        }

    /**
     * Returns null on any non-success result. On success yields a JSON object member rather than a
     * full object, e.g. provider "db" with parameters {"a":1} gives "db":{"a":1}, so callers must
     * wrap it in braces and join entries with commas.
     */
    suspend fun getOfferParmsAsString(provider: String): String? {
        return getOfferParameters(provider).let {
            when (it) {
                is ServiceResult.Success -> Json.encodeToString(it.value)
                    .let { json ->
                        "\"$provider\":$json"
                    }

                else -> null
            }
        }
    }

    internal suspend fun getOperation(
        usageId: String,
        operationId: String,
    ): ServiceResult<UsageOperationDto> =
        withErrorHandling {
            ServiceResult.Success(
                client.request("$baseUrl/v1/usage/$usageId/operation/$operationId") {
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }.body<UsageOperationDto>()
            )
        }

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
            client.request {
                url("$baseUrl/v1/usage/$usageId/operation")
                method = HttpMethod.Get
                defaultHeaders()
            }.body<OperationsDto>()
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
            client.request {
                url("$baseUrl/v1/order/$orderId")
                method = HttpMethod.Get
                defaultHeaders()
            }.body<OrderResponseDto>()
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
            client.request {
                // The same order id also serves as the key for the status endpoint.
                url("$baseUrl/v1/order/$orderId/status")
                method = HttpMethod.Get
                defaultHeaders()
            }.body<OrderStatusResponseDto>()
        )
    }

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
                .get(urlString = "$baseUrl/v1/invoice/payment-overview") {
                    defaultHeaders(this)
                    parameter("page", pageRequest.page)
                    parameter("pageSize", pageRequest.pageSize)
                    parameter("orderBy", pageRequest.orderBy)
                }
                .body<InvoiceGroupPaymentOverviewResponse>()
                .let { ServiceResult.Success(it) }
        }

    /**
     * Requests the usage for the booking defined by the given [bookingGroupId].
     */
    internal suspend fun getUsage(bookingGroupId: String): ServiceResult<UsageDto> =
        withErrorHandling {
            client
                .request {
                    url("$baseUrl/v1/usage/$bookingGroupId")
                    method = HttpMethod.Get
                    defaultHeaders(this)
                }
                .body<UsageDto>()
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
                    .request {
                        url(urlString)
                        method = HttpMethod.Post
                        defaultHeaders(this)
                        setBody(body)
                    }
                    .body<UsageListDto>()
                    .let { ServiceResult.Success(it) }
            }
        }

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

    private fun createClient(builder: HttpClientConfig<OkHttpConfig>.() -> Unit): HttpClient {

        return HttpClient(OkHttp, block = {
            // Ktor 1 threw on every status outside 2xx and read JSON bodies by default; Ktor 2
            // needs both asked for.
            expectSuccess = true
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }

            if (BuildConfig.DEBUG) {

                install(ResponseObserver) {
                    onResponse {
                        Log.v("dk.talnolor.booking.service", "RX: ${it.request.url} ${it.status}")
                    }
                }

                // Body-level logging happens only in debug builds and only when a callback is
                // present.
                engine {
                    // Read once at client creation; a callback assigned after construction is
                    // never attached.
                    loggingCallback?.let { callback ->
                        addInterceptor(HttpLoggingInterceptor(callback).apply {
                            setLevel(HttpLoggingInterceptor.Level.BODY)
                        })
                    }
                }
            }

            builder()
        })
    }

    fun logOfferParameters() {
        GlobalScope.launch {
            val parmsString = listOf(getOfferParmsAsString("taxi_deutschland"), getOfferParmsAsString("tier"), getOfferParmsAsString("nextbike"), getOfferParmsAsString("stadtmobil_emobil")).joinToString(separator = ",", prefix = "{", postfix = "}")
        }
    }

    internal suspend fun placeOrder(orderRequest: OrderRequest): ServiceResult<OrderNumberDto> {
        return request("$baseUrl/v1/order", HttpMethod.Post, body = orderRequest)
    }

    /**
     * Reified so the response body can be decoded into T; the body is set only when non-null.
     */
    private suspend inline fun <reified T> request(url: String, method: HttpMethod, body: Any? = null): ServiceResult<T> {
        var result: ServiceResult<T> = withErrorHandling {
            val response = client.request(url) {
                this.method = method
                defaultHeaders(this)
                if (body != null) {
                    setBody(body, TypeInfo(body::class, body.javaClass))
                }
            }.body<T>()

            ServiceResult.Success(response)
        }

        return result
    }

    /**
     * Maps the listed network, decoding and HTTP error-status failures to ServiceResult.Error; any
     * other exception propagates to the caller.
     */
    suspend fun <T> withErrorHandling(action: suspend () -> ServiceResult<T>): ServiceResult<T> {
        return try {
            action()
        } catch (e: NoTransformationFoundException) {
            ServiceResult.Error(e)
        } catch (e: ResponseException) {
            // Turns the error response into a BookingException
            withErrorHandling {
                val errorBody = e.response.bodyAsText()
                // An error body that isn't valid ErrorDto JSON still yields a BookingException,
                // with a null dto and message "unknown error".
                val errorDto = try {
                    Json.decodeFromString<ErrorDto>(errorBody)
                } catch (jsonException: Exception) {
                    null
                }
                ServiceResult.Error(BookingException(errorDto))
            }
        } catch (e: SerializationException) {
            ServiceResult.Error(e)
        } catch (e: IOException) {
            ServiceResult.Error(e)
        } catch (e: UnsupportedContentTypeException) {
            ServiceResult.Error(e)
        } catch (e: DoubleReceiveException) {
            ServiceResult.Error(e)
        } catch (e: NoSuchMethodError) {
            // The Error is converted to an Exception so it can travel in ServiceResult like the
            // other failures.
            ServiceResult.Error(NoSuchMethodException(e.message))
        }
    }

    companion object {

        private const val TAG = "BookingService"
    }
}
