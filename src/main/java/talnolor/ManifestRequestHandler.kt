/*
 * Loads a manifest first through the encrypted static source and, if that throws and fallback is
 * allowed, through a JSON POST to the server. Either way it returns the HTTP status together with
 * the parsed body.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ManifestRequestHandler(
    private val client: ApiClient,
    private val staticRequestHandler: EncryptedApiClient
) : CipherOperation {

    override suspend fun loadManifest(manifestRequest: ManifestRequest, fallbackToServer: Boolean): AuthorizationResult.ResponseResult<ManifestResponseDto> {
        return try {
            staticRequestHandler.fetchAndDecrypt("manifest", manifestRequest.path, ManifestResponseDto.serializer())
        } catch (th: Throwable) {
            // Without fallback the caller gets the original failure unchanged.
            if (!fallbackToServer) {
                throw th
            }
            fetchManifest()
        }
    }

    suspend fun fetchManifest(): AuthorizationResult.ResponseResult<ManifestResponseDto> {
        val httpResponse = client.getHttpClient().post(ManifestResource()) {
            contentType(ContentType.Application.Json)
            // The body is an empty JSON object; the path comes from the resource class.
            setBody("{}")
        }
        val manifest = httpResponse.body<ManifestResponseDto>()
        // The status is returned as given, with no success check here.
        return AuthorizationResult.ResponseResult(httpResponse.status.value, manifest)
    }
}
