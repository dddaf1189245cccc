/*
 * Builds a request for the ResendEmail route and sends it. The route is written into the request
 * URL, and the request is marked no-auth with a JSON body. It is then wrapped in an HttpStatement
 * whose outcome becomes the result. All builder settings are applied before the builder is handed
 * to HttpStatement.
 */
package talnolor

import io.ktor.client.plugins.resources.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import kotlin.reflect.typeOf

class EmailRequestHandler(val client: ApiClient) {
    suspend fun fetchResource(request: EmailSendRequestDto?): AuthorizationResult {
        val httpClient = client.getHttpClient()
        // fillUrl below serializes this route object into the builder's URL, using
        // ResendEmailSerializer and the resources settings.
        val resource = CustomerResource.ResendEmail(0)
        val resources =
            BuildersKt.a(httpClient)
        val builder = HttpRequestBuilder()
        builder.e(ConfigBlock2.method)
        RouteUrlBuilder.fillUrl(
            resources.settings,
            CustomerResource.ResendEmail.ResendEmailSerializer,
            resource,
            builder.a
        )
        AuthInfoPlugin.setAuthInfo(builder, AuthMode.NoAuth)
        setContentType(builder, ContentTypes.Application.json)
        // A null request is replaced by EmptyHolder23, so the body slot is never null.
        builder.d = request ?: EmptyHolder23
        // If typeOf throws, bodyType falls back to null and RequestBodyType.apply gets only the
        // class to work with.
        val bodyType = try {
            typeOf<EmailSendRequestDto>()
        } catch (ignored: Throwable) {
            null
        }
        RequestBodyType.apply(EmailSendRequestDto::class, bodyType, builder)

        val httpStatement = HttpStatement(builder, httpClient)
        // Always returns an EmptyResponseResult built from the value read off the statement.
        return AuthorizationResult.EmptyResponseResult(
            httpStatement.b().g().a
        )
    }
}
