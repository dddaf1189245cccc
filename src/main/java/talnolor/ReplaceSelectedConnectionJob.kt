/*
 * Replaces the selected connection of one group and pushes the new connection to every repository
 * in that group that already holds a trip search result.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.TripSearchResult

class ReplaceSelectedConnectionJob(
    private val viewModel: ConnectionOverviewViewModel,
    private val connection: Connection,
    private val request: ConnectionSelection,
) {
    fun run(state: ConnectionOverviewViewModel.ViewState) {
        val groupName = request.groupId
        val newSelectedConnection = ConnectionSelection(
            groupId = groupName,
            connection = connection
        )
        // The selection keeps the request's group id, but its connection is replaced by the job's
        // connection.
        viewModel.groupSelectionState.value = newSelectedConnection
        // If the group has no repository entry, nothing beyond the selection changes.
        state.groupRepositories[groupName]?.singleRepositories?.forEach { repository ->
            val stateFlow = repository.stateFlow
            val result = stateFlow.value.result
            // The cast throws if the data is non-null but not a TripSearchResult.
            val model = result?.data as TripSearchResult?
            if (model != null) {
                // Repositories without a result are skipped. Each remaining repository gets an
                // ActiveState that wraps its current model and an update task running on its own
                // dispatcher.
                val updateTask = ConnectionUpdateTask(
                    repository.dispatcher,
                    ConnectionUpdateBlock(connection),
                    model
                )
                stateFlow.value = RawConnectionRepository.ActiveState(
                    activeSearchResult = model,
                    updateTask = updateTask
                )
            }
        }
    }
}
