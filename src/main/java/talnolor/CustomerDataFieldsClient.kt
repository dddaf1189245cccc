/*
 * Sends three customer requests through the Ktor HttpClient held by ApiClient, each addressed by a
 * CustomerResource route, and wraps the HTTP status code in a ResponseResult. fetchFirst and
 * fetchById decode a DTO from the body, while fetchNext sends a PUT and keeps only the status. The
 * calls share no state.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.plugins.resources.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

public class CustomerDataFieldsClient(private val client: ApiClient) : RemoteSource {
    override suspend fun fetchFirst(): ResponseResult<CustomerDataFieldsResponseDto> {
        val response = this.client.httpClient.post(CustomerResource.CustomerDataFields())
        return ResponseResult.Success(response.status.value, response.body<CustomerDataFieldsResponseDto>())
    }

    override suspend fun fetchNext(): ResponseResult<Unit> {
        val response = this.client.httpClient.put(CustomerResource.CustomerPersonalDataSync())
        return ResponseResult.EmptySuccess(response.status.value)
    }

    /**
     * The argument goes out unchanged as the body, labelled as JSON, so it must already be
     * serialized JSON text.
     */
    override suspend fun fetchById(customerDataSaveRequest: String?): ResponseResult<CustomerDataSaveResponseDto> {
        val response = this.client.httpClient.post(CustomerResource.CustomerDataSave()) {
            contentType(ContentType.Application.Json)
            setBody(customerDataSaveRequest)
        }
        return ResponseResult.Success(response.status.value, response.body<CustomerDataSaveResponseDto>())
    }
}
