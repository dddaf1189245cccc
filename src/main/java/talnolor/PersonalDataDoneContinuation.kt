package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the event to the view model once adding personal data is done.
 */
class PersonalDataDoneContinuation(
    private val viewModel: TConnectBrowserViewModel,
    private val event: TConnectBrowserViewModel.Event,
) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Runs on the caller's coroutine; the scope argument is not used, only the stored event is
     * forwarded.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleEvent(event)
    }
}
