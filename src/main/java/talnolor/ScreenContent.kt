/*
 * Draws a connection overview inside the caller's BoxScope: a surface card holding the ticket
 * section, then the results content layered above it while the overview view model's detail flow
 * holds a value. The expanded flag and the selected detail are state owned by the caller; the
 * selected detail's current value is passed on to ResultsContent.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState

class ScreenContent(
    private val sheetHeight: Float,
    private val viewModel: ConnectionOverviewFragment,
    private val isExpanded: MutableState<Boolean>,
    private val selectedDetail: MutableState<ConnectionGroup?>,
) {
    @Composable
    fun Content(boxScope: BoxScope) {
        with(boxScope) {
            // First show the ticket section
            SurfaceCard(
                content = {
                    TicketSectionLayout(sheetHeight, viewModel, isExpanded, selectedDetail)
                },
            )
            // Then, if a detail exists, show it on top
            val detail = viewModel.getOverviewViewModel().detailFlow.collectAsState().value
            // Because the flow is collected as state, a change in detail recomposes this block and
            // adds or removes the results.
            if (detail != null) {
                val currentSelectedDetail = selectedDetail.value
                viewModel.ResultsContent(boxScope, detail, currentSelectedDetail)
            }
        }
    }
}
