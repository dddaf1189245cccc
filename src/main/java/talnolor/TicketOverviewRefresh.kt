/*
 * Refreshes entitlements through the view model's update runner, which is asked to cancel any
 * earlier run before starting this one.
 */
package talnolor

import kotlin.Unit

class TicketOverviewRefresh(
    private val viewModel: TicketOverviewViewModel
) {

    suspend fun run() {
        viewModel.updateRunner.cancelPreviousThenRun {
            TicketOverviewRefreshStep(viewModel).invoke()
        }
    }
}
