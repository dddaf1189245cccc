package de.talnolor.booking.service

import android.util.Log

import decoding.DecodingException

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.DoubleReceiveException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.features.ResponseException
import io.ktor.client.features.UserAgent
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.request
import io.ktor.client.statement.readText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import logging.LoggingCallback

import okhttp3.logging.HttpLoggingInterceptor

import result.ServiceResult

/**
 * The optional builder configures the OkHttp client before the user agent is installed.
 */
class BookingService(private val baseUrl: String, private val accessTokenProvider: suspend () -> String, httpClientBuilder: ((HttpClientConfig<OkHttpConfig>) -> Unit)?) {
    constructor(baseUrl: String, accessTokenProvider: suspend () -> String) : this(baseUrl, accessTokenProvider, null)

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

    var loggingCallback: LoggingCallback? = null
    var userAgent: String = "Booking/Future"

    private val client: HttpClient

    init {
        client = createClient {
            if (httpClientBuilder != null) {
                httpClientBuilder(this)
            }

            // Installed after the caller's builder, so this user agent replaces any the builder
            // set.
            install(UserAgent) {
                // Read when the client is built in init, so changing userAgent afterwards has no
                // effect on requests.
                agent = userAgent
            }
        }
    }

    private fun createClient(builder: HttpClientConfig<OkHttpConfig>.() -> Unit): HttpClient {

        return HttpClient(OkHttp, block = {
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
            val response = client.request<T>(url) {
                this.method = method
                defaultHeaders(this)
                if (body != null) {
                    this.body = body
                }
            }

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
                val errorBody = e.response.readText()
                // An error body that isn't valid ErrorDto JSON still yields a BookingException,
                // with a null dto and message "unknown error".
                val errorDto = try {
                    Json.decodeFromString<ErrorDto>(errorBody)
                } catch (jsonException: Exception) {
                    null
                }
                ServiceResult.Error(BookingException(errorDto))
            }
        } catch (e: DecodingException) {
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

    companion object
}
