/*
 * Coroutine body that loads the view model's configurations and runs block with the resulting view
 * state only when loading returns one.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class WithValidConfigurationCollector(
    private val viewModel: ConnectionOverviewViewModel,
    private val block: suspend (ConnectionOverviewViewModel.ViewState) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = viewModel.loadConfigurations()
        // When the state is null, block is not called at all for this run.
        if (viewState != null) {
            block.invoke(viewState)
        }
    }
}
