/*
 * Runs an account deletion request. It first bumps the view model's active-request counter, then
 * deletes the account and suspends until the session handler triggers the resumer, and finally
 * reports success. Any throwable instead posts a one-time error event and is logged.
 * onRequestFinished runs in every case.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

class RequestAccountDeletionCoroutine(private val viewModel: AccountDeletionViewModel) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var current: Int
        // Lock-free increment: it retries until no other update lands between the read and the
        // compareAndSet.
        do {
            val activeRequests = viewModel.activeRequests
            current = activeRequests.value
        } while (!activeRequests.compareAndSet(current, current + 1))
        try {
            viewModel.accountRepository.deleteAccount()
            suspendCoroutine<Unit> { continuation ->
                viewModel.sessionHandler.execute(AccountDeletionResumer(continuation))
            }
            viewModel.state.value = AccountDeletionViewModel.State.Success
        } catch (e: Throwable) {
            viewModel.errorEvent.value = OneTimeEvent(Unit)
            AppLog.error("AccountDeletionViewModel", e)
        } finally {
            AccountDeletionViewModel.onRequestFinished(viewModel)
        }
    }
}
