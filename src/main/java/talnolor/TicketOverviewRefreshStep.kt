/*
 * One refresh step: it asks the view model to refresh entitlements.
 */
package talnolor

class TicketOverviewRefreshStep(
    private val viewModel: TicketOverviewViewModel
) {

    suspend operator fun invoke() {
        viewModel.refreshEntitlements()
    }
}
