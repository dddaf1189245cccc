/*
 * Handles a group ID by launching a SelectMainGroupCoroutine for that ID through the host
 * fragment's overview view model.
 */
package talnolor

public class GroupIdHandler(public val host: ConnectionOverviewFragment) :
    Function1<String, Unit> {
    public override fun invoke(groupId: String) {
        // Launch a new coroutine via the ViewModel
        val viewModel = host.overviewViewModel
        viewModel.launch(
            SelectMainGroupCoroutine(
                groupId,
                viewModel,
                null
            )
        )
    }
}
