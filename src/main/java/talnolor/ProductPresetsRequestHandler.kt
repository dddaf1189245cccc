package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse

class ProductPresetsRequestHandler(val client: ApiClient) {
    suspend fun fetch(): ResponseResult<Map<String, ProductPresetsResponseDto>> {
        val response: HttpResponse = client.getHttpClient().get(ProductPresetsResource())
        val result = response.body<Map<String, ProductPresetsResponseDto>>()
        // Every completed response is wrapped as Success, carrying its status code.
        return ResponseResult.Success(response.status.value, result)
    }
}
