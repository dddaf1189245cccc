/*
 * Sends a GET through the client's Ktor HttpClient for CustomerResource.AccountDeletion(0) and
 * returns only the response status code, wrapped in EmptyResponseResult.
 */
package talnolor

import io.ktor.client.plugins.resources.get

internal class StatementFetcher(
    private val client: ApiClient
) : StatementSource {
    override suspend fun fetch(): AuthorizationResult.EmptyResponseResult {
        val httpClient = client.getHttpClient()
        val resource = CustomerResource.AccountDeletion(0)
        val res = httpClient.get(resource)
        val response = AuthorizationResult.EmptyResponseResult(res.status.value)
        return response
    }
}
