/*
 * Switches the group selection to the group with groupId, but only when that id differs from the
 * current selection and is present in groupState.groups. A switch updates the view model, stores
 * the id in SelectionTracker (and in its storage when persistent), and, if request params exist,
 * rebinds the groups through notifyGroups.
 */
package talnolor

/**
 * Select main group (named `groupSelection` in [ConnectionOverviewViewModel.GroupState])
 * and update `selectedSortModeState` with the chosen group.
 */
class SelectMainGroupCoroutine(
    private val groupId: String,
    private val viewModel: ConnectionOverviewViewModel,
) {

    suspend operator fun invoke(groupState: ConnectionOverviewViewModel.GroupState) {
        // An unchanged id or an id missing from the groups yields null, so nothing below runs.
        val newSelectedGroup = if (groupId != groupState.groupSelection.id) {
            groupState.groups.firstOrNull { group -> group.id == groupId }
                ?.also { group ->
                    groupState.groupSelection = group
                }
        } else {
            null
        }

        if (newSelectedGroup != null) {
            viewModel.selectedSortModeState.value = newSelectedGroup
            val selectionTracker = SelectionTracker.get()
            selectionTracker.selectedGroupId = groupId
            if (selectionTracker.isPersistent) {
                selectionTracker.storage.put("selectedGroupId", groupId)
            }
            viewModel.requestParams.value?.let {
                viewModel.notifyGroups(groupState, false) { factory -> factory.bind(it) }
            }
        }
    }

}
