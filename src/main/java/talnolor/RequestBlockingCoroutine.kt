package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

internal suspend fun requestBlockingCoroutine(url: String, requestMethod: RequestMethod): ByteArray {
    val config = ClientSettings()
    // A new client is built for every call and closed when the body has been read.
    val client = HttpClient(OkHttp, ClientConfigBlock(0, config))
    try {
        val response = client.request(url) {
            // The method name comes from RequestMethod.toString(), so that text must be a valid
            // HTTP method.
            method = HttpMethod(requestMethod.toString())
        }
        return response.body()
    } finally {
        client.close()
    }
}
