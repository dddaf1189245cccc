/*
 * Ktor retry predicate that asks for a retry only on server error responses; context and request
 * are ignored.
 */
package talnolor

import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

class RetryOnServerErrorPredicate : Function3<HttpRetryShouldRetryContext, HttpRequest, HttpResponse, Boolean> {
    override fun invoke(context: HttpRetryShouldRetryContext, request: HttpRequest, response: HttpResponse): Boolean {
        val code = response.status.value
        // Both ends are inclusive: 500 and 503 retry, while 404 or 200 do not.
        return code in 500..599
    }
}
