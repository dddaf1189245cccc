/*
 * Fetches a receipt by POSTing the request as JSON to ReceiptResource, then wraps the decoded body
 * and the HTTP status code in a success response.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ReceiptFetcher(val client: ApiClient) : ReceiptService {

    override suspend fun fetchReceipt(request: ReceiptRequestDto?): ApiResponse<ReceiptResponseDto> {
        val httpClient = client.getHttpClient()
        val response = httpClient.post(ReceiptResource()) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // If decoding fails, the exception propagates out of fetchReceipt.
        val receipt = response.body<ReceiptResponseDto>()
        return ApiResponse.Success(response.status.value, receipt)
    }
}
