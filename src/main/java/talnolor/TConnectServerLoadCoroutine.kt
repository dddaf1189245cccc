/*
 * Loads the server list for the view model, converts the response DTO to JSON and back into a
 * LayoutResponse, and puts its blocks into the result state.
 */
package talnolor

import kotlinx.serialization.encodeToString
import kotlin.coroutines.cancellation.CancellationException

internal class TConnectServerLoadCoroutine(
    private val viewModel: ClientListViewModel
) {

    suspend fun load() {
        viewModel._loadingState.value = true
        try {
            val result = viewModel.requestHandler.loadServerList()
            // Any other result type makes this cast throw, and that exception ends up in the error
            // state.
            result as AuthorizationResult.ResponseResult

            val responseJson = JsonProvider.json.encodeToString<TConnectListResponseDto>(result.result)

            val layoutResponse = JsonUtils.fromJson(LayoutResponse::class.java, responseJson)
            viewModel._resultState.value = layoutResponse.layoutBlocks
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a load error.
            throw cancellation
        } catch (e: Throwable) {
            viewModel._errorState.value = OneShotEvent(e)
        }
        viewModel._loadingState.value = false
    }

}
