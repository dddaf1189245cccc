/*
 * Login endpoint client built on the connection's Ktor client. It posts JSON and turns each
 * response's status into an authorization result instead of throwing on error statuses.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class LoginApiClient(private val client: ConnectionClient) : LoginApi {

    override suspend fun login(dto: LoginRequestDto): AuthorizationResult.AuthorizationEndpointResult<LoginResponseDto> {
        val response = client.httpClient.post(LoginEndpoint()) {
            auth(AuthInfo.NoAuth)
            // Turning off expectSuccess lets error statuses reach the body decoding and result
            // below.
            expectSuccess = false
            contentType(ContentType.Application.Json)
            setBody(dto)

        }
        val body = response.body<LoginResponseDto>()
        // The third argument is whether the response carried no headers.
        return AuthorizationResult.AuthorizationEndpointResult(response.status.value, body, response.headers.isEmpty())
    }

    override suspend fun postEmptyBody(): AuthorizationResult.EmptyResponseResult = client.httpClient.post(EmptyBodyEndpoint()) {
        expectSuccess = false
        contentType(ContentType.Application.Json)
        // Sends the literal empty JSON object.
        setBody(EMPTY_BODY)
        }.let { response -> AuthorizationResult.EmptyResponseResult(response.status.value) }


    private companion object {
        const val EMPTY_BODY = "{}"

    }
}
