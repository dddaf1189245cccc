/*
 * Sends two POST requests to customer login resources through the shared client's httpClient. Each
 * reply becomes an AuthorizationResult.ResponseResult holding the numeric HTTP status and the
 * decoded body. fetchLoginFields posts an empty request. saveLogin posts a caller-supplied JSON
 * string. No state is kept between calls.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class CustomerLoginApi(
    val client: ApiClient,
) {

    /**
     * Fetches the field definitions for the customer login.
     */
    internal suspend fun fetchLoginFields(): AuthorizationResult.ResponseResult<CustomerLoginFieldsResponseDto> =
        client.httpClient
            .post(CustomerResource.CustomerLoginFields()) {
            }
            .let { response ->
                AuthorizationResult.ResponseResult(
                    response.status.value,
                    response.body()
                )
            }

    internal suspend fun saveLogin(
        requestBody: String?,
    ): AuthorizationResult.ResponseResult<CustomerLoginSaveResponseDto> = client.httpClient
        .post(CustomerResource.CustomerLoginSave()) {
            // The body is a plain string, so the JSON content type has to be set explicitly.
            // body() is decoded for every status, so an error reply must also decode as the
            // response DTO.
            this.contentType(ContentType.Application.Json)
            this.setBody(requestBody)
        }
        .let { response ->
            AuthorizationResult.ResponseResult(
                response.status.value,
                response.body()
            )
        }

}
