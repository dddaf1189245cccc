/*
 * Fetches a user profile. It prepares a request on the service's HTTP client with the stored URL,
 * the method passed to e, the service's auth header and an empty body. It then executes the
 * request and decodes the response body as UserProfile.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent

class SpfUserProfileRequest(
    private val service: SpfService,
    private val url: String,
    private val method: RequestMethod,
) {
    suspend fun run(): UserProfile {
        val client = service.httpClient
        val statement = client.prepareRequest {
            url(this@SpfUserProfileRequest.url)
            e(this@SpfUserProfileRequest.method)
            with(service) { addAuthHeader() }
            setBody<Any>(EmptyContent)
        }
        return statement.execute().body<UserProfile>()
    }
}
