/*
 * Fetches messages first through the encrypted client's fetchAndDecrypt for "messages" with the
 * request's htaccess value. If that throws, it either rethrows or, when allowFallback is true,
 * makes a direct POST through the plain API client. Both paths return a ResponseResult that pairs
 * an HTTP status with a MessagesResponseDto.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Remote data source for messages.
 * @see EncryptedApiClient
 */
public class MessagesRemoteSource public constructor(@JvmField public val client: ApiClient, @JvmField public val staticRequestHandler: EncryptedApiClient) : MessagesSource {

    public override suspend fun transform(request: MessagesRequest, allowFallback: Boolean): AuthorizationResult.ResponseResult<MessagesResponseDto> {
        try {
            val htaccess: String = request.htaccess
            @Suppress("UNCHECKED_CAST") return staticRequestHandler.fetchAndDecrypt("messages",
                                                                                    htaccess,
                                                                                    MessagesResponseDto.serializer()) as AuthorizationResult.ResponseResult<MessagesResponseDto>
        } catch (throwable: Throwable) {
            // Only a disabled fallback rethrows; otherwise the exception is dropped and control
            // falls through to requestMessages.
            if (allowFallback == false) {
                throw throwable
            }
        }
        // Falls back to a direct request when the static request failed
        return requestMessages()
    }

    public suspend fun requestMessages(): AuthorizationResult.ResponseResult<MessagesResponseDto> {
        val httpClient: HttpClient = client.getHttpClient()
        val resource: MessageResource = MessageResource()

        val response: HttpResponse = httpClient.post(resource) {
            contentType(ContentType.Application.Json)
            setBody("{}")
        }

        val body: MessagesResponseDto = response.call.body()
        // The status is passed on as received, so a non-success code still yields a ResponseResult
        // as long as the body decodes.
        val status: Int = response.status.value

        return AuthorizationResult.ResponseResult(status, body)
    }

}
