/*
 * Cancels a subscription as a suspending action on the view model: loading is raised, the service
 * cancels and then resets, a failure becomes an error result, and loading is cleared however the
 * call ends.
 */
package talnolor

import de.rendavia.mobility.subscription.ui.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class CancelSubscriptionAction(private val viewModel: SubscriptionViewModel, private val subscriptionId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            _isLoading.value = true

            try {
                subscriptionService.cancel(subscriptionId)
                // Skipped when cancel throws.
                subscriptionService.reset()
            } catch (e: Throwable) {
                // A cancelled coroutine rethrows here instead of reporting an error
                scope.ensureActive()
                _resultState.value = LoadResult.Error(e)
            } finally {
                _isLoading.value = false
            }
        }
    }
}
