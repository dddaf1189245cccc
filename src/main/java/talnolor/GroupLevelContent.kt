/*
 * Composes the live navigation header, then the content for the NavigationState held in value,
 * passing the view model's UI event flow and a dispatcher for actions that is remembered per
 * onEvent and viewModel.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class GroupLevelContent(
    val viewModel: LiveNavigationViewModel,
    val onEvent: (LiveNavigationAction.Event) -> Unit,
    val value: StateHolder,
) {

    @Composable
	operator fun invoke(groupScope: GroupScope) {
        LiveNavigationUi.Header()
        val navigationState = value.value as NavigationState
        val actionDispatcher = remember(onEvent, viewModel) { ActionDispatcher5(onEvent, viewModel) }
        LiveNavigationUi.Content(groupScope, navigationState, viewModel.uiEventFlow, actionDispatcher)
    }
}
