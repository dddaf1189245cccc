package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse

class ProductPresetsRequestHandler(val client: ApiClient) {
    suspend fun fetch(): AuthorizationResult.ResponseResult<Map<String, ProductPresetsResponseDto>> {
        val response: HttpResponse = client.getHttpClient().get(ProductPresetsResource())
        val result = response.body<Map<String, ProductPresetsResponseDto>>()
        // Every completed response is wrapped as a response result, carrying its status code.
        return AuthorizationResult.ResponseResult(response.status.value, result)
    }
}
