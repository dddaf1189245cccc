package talnolor

import kotlinx.serialization.encodeToString

private class TConnectServerLoadCoroutine(
    private val viewModel: TConnectClientListViewModel
) {

    suspend fun load() {
        viewModel.loading.value = true
        try {
            val result = viewModel.repository.loadServerList()
            // The cast throws ClassCastException for any other result type, which the catch below
            // turns into an error event.
            result as AuthorizationResult.ResponseResult

            val responseJson = JsonProvider.json.encodeToString<TConnectListResponseDto>(result.result)

            val layoutResponse = JsonUtils.fromJson(LayoutResponse::class.java, responseJson)
            viewModel.layoutBlocks.value = layoutResponse.layoutBlocks
        } catch (e: Throwable) {
            viewModel.error.value = OneShotEvent(e)
        }
        // Runs after both success and failure, because every Throwable is caught above.
        viewModel.loading.value = false
    }

}
