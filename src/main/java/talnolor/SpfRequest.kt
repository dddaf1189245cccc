package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

/**
 * Sends a request without body to [urlString] through the service's client
 * and reads the user notifications from the response.
 */
internal class SpfRequest(
    val service: SpfService,
    val urlString: String,
    val method: HttpMethod
) : suspend () -> UserNotifications {

    override suspend fun invoke(): UserNotifications {
        val client = service.client
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        builder.method = method
        // Runs after the url and method are set and before the body is added.
        with(service) { builder.addAuthHeader() }
        builder.setBody(EmptyContent)
        // Executes the call, then converts the response body to UserNotifications.
        return HttpStatement(builder, client).execute().body()
    }
}
