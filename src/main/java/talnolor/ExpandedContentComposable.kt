/*
 * Renders connection details into the given column scope, passing whether the shared flyout state
 * is expanded, along with the optional header and footer content.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExpandedContentComposable
    constructor(
    private val viewModel: ConnectionDetailsViewModel,
    private val expandedState: MutableState<FlyoutState>,
    private val headerContent: HeaderContent?,
    private val footerContent: FooterContent?
) {
    @Composable
    fun Content(scope: ColumnScope) {
        // This state is read during composition, so a change to it recomposes this content; every
        // state other than EXPANDED is treated as collapsed.
        val isExpanded = expandedState.value == FlyoutState.EXPANDED

        scope.showConnectionDetails(
            viewModel = viewModel,
            isExpanded = isExpanded,
            headerContent = headerContent,
            footerContent = footerContent
        )
    }
}
