/*
 * Ktor request hook that picks the authentication headers for each request from the AuthTypeKey
 * attribute on its builder.
 */
package talnolor

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

class AuthPluginRequestLambda(owner: AuthPluginHolder) {
  private val owner: AuthPluginHolder

  init {
    this.owner = owner
  }

    suspend operator fun invoke(onRequestContext: OnRequestContext, httpRequestBuilder: HttpRequestBuilder) {
        val authInfo = httpRequestBuilder.attributes.getOrNull(AuthTypeKey)
        // ordinal 0 sends no authentication, ordinal 2 marks the request as anonymous
        val i = authInfo?.ordinal ?: -1
        if (i == 0) return
        if (i == 2) {
            httpRequestBuilder.header("X-TICKeos-Anonymous", "1")
        } else {
            // The provider is read from the holder on every request, so a replaced provider
            // applies from the next request on.
            val authProvider = owner.authProvider
            for (headerEntry in authProvider.buildAuthHeaders()) {
                httpRequestBuilder.header(headerEntry.key, headerEntry.value)
            }
        }
    }
}
