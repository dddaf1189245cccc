package talnolor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class ForgotPasswordRequestCoroutine(
    private val viewModel: LoginViewModel,
    private val request: ForgotPasswordRequestDto,
    private val callback: ResultCallbackRegistry
) {
    /**
     * Runs the forgot-password call; any Throwable other than cancellation, including a failure inside the callback, is
     * posted to resultFlow as a one-shot event.
     */
    suspend operator fun invoke() {
        try {
            val response = viewModel.customerHandler.forgotPassword(request)
            // Only the callback runs on the io dispatcher; the network call itself runs on the
            // caller's context.
            withContext(viewModel.coDispatchers.io()) {
                callback.onForgotPasswordResult(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.resultFlow.value = OneShotEvent(e)
        }
    }
}
