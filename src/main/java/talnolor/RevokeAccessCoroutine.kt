/*
 * Sends a revoke-access request built from a Gson JSON object and publishes the layout blocks from
 * the reply on the view model, with loading and error state around the call.
 */
package talnolor

import com.google.gson.JsonObject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * Revokes access and publishes the resulting layout blocks
 */
internal class RevokeAccessCoroutine(
    private val viewModel: ClientListViewModel,
    private val revokeAccess: JsonObject
) {

    suspend fun revokeAccess() {
                viewModel._loadingState.value = true

                try {
                    // The Gson object is turned into text so that kotlinx.serialization can decode
                    // the typed request. The reply payload is encoded again and then parsed by
                    // Gson into the layout type.
                    val from = revokeAccess.toString()

                    val request = Json.decodeFromString<RevokeAccessRequest>(from)
                    val wrapper = viewModel.requestHandler.revokeAccess(request)
                    val json = appJson.encodeToString<ClientListPayload>(wrapper.data)
                    val ssoWriters = GsonParser.fromJson(ClientListLayout::class.java, json)

                    viewModel._resultState.value = ssoWriters.layoutBlocks

                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (error: Throwable) {
                    viewModel._errorState.value = OneShotEvent(error)
                }

                // Reached after success or after any handled failure, so the loading flag clears
                // in both cases.
                viewModel._loadingState.value = false
            }
}
