/*
 * Wraps a Ktor HTTP client for an API under the configured base URL. It adds JSON content type,
 * authorization and language headers to requests. withErrorHandling runs a request block and maps
 * the outcome: success becomes Success, HTTP error responses become ErrorResult with a parsed
 * body, and other exceptions become Failure. Cancellation passes through. Authorization comes from
 * a replaceable suspend provider, which by default builds Basic credentials from the config.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.Base64
import java.util.concurrent.CancellationException

internal class SpfService(
    internal val config: SpfConfig,
    internal val engine: HttpClientEngineBase,
) {
    sealed class LoadResult {
        data class Loaded(
            val entitlements: MobileEntitlementMetaDataCollection,
            val eTag: String?,
        ) : LoadResult()

        data object NotModified : LoadResult()
    }


    sealed class Result<out T> {
        class Success<T : Any>(val payload: T) : Result<T>()
        class ErrorResult(val error: ErrorDto?) : Result<Nothing>() {

            val errorMessage: String?
                get() = error?.errorMessage

        }

        class Failure(val cause: Exception) : Result<Nothing>()
    }


    internal val baseUrl = config.baseUrl + "/api/b2c/m/v1"
    internal var client: HttpClient = HttpClient(engine, SpfClientSetup(this))

    /**
     * With no username, the default provider yields null and no Authorization header is sent. With
     * a username but a null password, checkNotNull throws IllegalStateException. Otherwise it
     * yields "Basic " plus the Base64 of username:password.
     */
    internal var authTokenProvider: suspend () -> String? = {
        with(config) {
            username?.let { checkNotNull(password) }
            username?.let { password?.let { password -> "Basic " + basicAuth(it, password) }
            }
        }
    }

    internal suspend fun HttpRequestBuilder.addAuthHeader() {
        contentType(ContentType.Application.Json)
        // A value that already starts with "Basic " is sent unchanged. Any other token, for
        // example abc, is sent as "Bearer abc".
        authTokenProvider()?.let {
            header("Authorization", if (it.startsWith("Basic ")) it else "Bearer $it")
        }
        header("Accept-Language", config.lang2)
    }

    internal suspend fun <T : Any> withErrorHandling(block: suspend () -> T): Result<T> {
        return try {
            Result.Success(block.invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            e.response.parseError()
        } catch (e: ResponseException) {
            e.response.parseError()
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    internal suspend fun <T> HttpResponse.parseError(): Result<T> {
        // A body that cannot be read as ErrorDto yields an ErrorResult whose error, and therefore
        // errorMessage, is null.
        val error = try {
            call.body<ErrorDto>()
        } catch (e: Exception) {
            null
        }
        status.value

        return Result.ErrorResult(error)
    }

    class HttpException(val response: HttpResponse) : Exception()
}

/**
 * The credentials of HTTP basic authentication: "username:password", Base64 encoded.
 */
internal fun basicAuth(username: String, password: String): String =
    Base64.getEncoder().encodeToString("$username:$password".toByteArray(Charsets.UTF_8))
