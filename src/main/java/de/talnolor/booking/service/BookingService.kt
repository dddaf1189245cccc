package de.talnolor.booking.service

import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.android.Android
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import java.util.Locale
import logging.LoggingCallback
import result.ServiceResult

@Suppress("TooManyFunctions", "LongParameterList")
class BookingService @VisibleForTesting internal constructor(
    private val baseUrl: String,
    private val accessTokenProvider: suspend () -> String,
    client: HttpClient? = null,
) {

    /**
     * An injected client skips this setup, so the logging observer is only installed on the
     * default Android client.
     */
    val client = client ?: createHttpClient(Android) {
        install(ResponseObserver) {
            // The callback is read on every response, so setting it later still takes effect for
            // the default client.
            onResponse { r ->
                loggingCallback?.invoke(r)
            }
        }
    }

    private var loggingCallback: LoggingCallback? = null

    private var userAgent = "Example Booking"

    private val headers = HashMap<String, String>()

    fun addHeader(key: String, value: String) {
        // A later call with the same key overwrites the earlier value; the header applies to every
        // request made afterwards.
        headers[key] = value
    }

    internal suspend fun acceptTermsAndConditions(
        acceptProviderAgreement: Boolean,
        acceptGhgInfosheetAgreement: Boolean,
        acceptanceDate: String,
    ): ServiceResult<Unit> = withErrorHandling {
        val now: dh.a_2 = ch.a_2()
        val formatter = gh.i_2.E
        // When no formatter is available, the timestamp falls back to the value's own string form.
        val timestamp = if (formatter == null) now.toString() else formatter.c(now)
        val response = client.post<HttpResponse>("$baseUrl/v1/customer/mobility-provider-approval") {
            defaultHeaders()
            // Both approvals share one timestamp, and an approval that was not accepted is sent as
            // null rather than false.
            body = AddMobilityProviderApprovalRequestDto(
                s1of3Approval = if (acceptProviderAgreement) timestamp else null,
                s2of3Approval = if (acceptGhgInfosheetAgreement) timestamp else null,
                entry = MobilityProviderApprovalEntryDto(
                    businessPartnerToken = acceptanceDate,
                ),
            )
        }
        // Only 201 Created counts as success here; any other status, including 200, becomes a
        // Failure with no cause attached.
        if (response.status == HttpStatusCode.Created) {
            ServiceResult.Success(Unit)
        } else {
            ServiceResult.Failure(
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

    private suspend inline fun <reified RESP : Any> getPaged(
        path: String,
        page: Int,
        @IntRange(from = 1, to = 5000)
        perPage: Int,
    ): ServiceResult<RESP> = withErrorHandling {
        ServiceResult.Success(
            client.get<RESP>("$baseUrl$path?p=$page&ps=$perPage") {
                defaultHeaders()
            }
        )
    }

    private suspend inline fun <reified RESP : Any> get(path: String): ServiceResult<RESP> =
        this.request<Any?, RESP>(path, HttpMethod.Get, null)

    private suspend inline fun <REQ : Any, reified RESP : Any> post(
        path: String,
        request: REQ,
    ): ServiceResult<RESP> = this.request(path, HttpMethod.Post, request)

    private suspend inline fun <REQ, reified RESP : Any> request(
        path: String,
        method: HttpMethod,
        request: REQ,
    ): ServiceResult<RESP> = withErrorHandling {
        ServiceResult.Success(
            client.request<RESP> {
                url("$baseUrl$path")
                this.method = method
                defaultHeaders()
                // A null request sends no body at all, which is how get issues a bodyless GET
                // through this path.
                if (request != null) {
                    body = request
                }
            }
        )
    }

    companion object {

        private const val TAG = "BookingService"

        private fun <T : HttpClientEngineConfig> createHttpClient(
            engine: HttpClientEngineFactory<T>,
            clientConfig: HttpClientConfig<T>.() -> Unit,
        ): HttpClient = HttpClient(engine) {
            clientConfig()
        }
    }
}
