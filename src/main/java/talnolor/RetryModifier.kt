/*
 * Has the shape of a Ktor retry request modifier, but invoking it leaves the request builder
 * untouched.
 */
package talnolor

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

class RetryModifier : (HttpRetryModifyRequestContext, HttpRequestBuilder) -> Unit {
    override operator fun invoke(retry: HttpRetryModifyRequestContext, request: HttpRequestBuilder) {}
}
