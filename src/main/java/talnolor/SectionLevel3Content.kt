/*
 * Draws a section's switch bound to the shared enabled state, plus a hint unless the view model
 * reports a compact layout.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SectionLevel3Content(
    private val sectionState: ViaStopsFragment,
    private val enabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: SectionScope) {
        // The click lambda is remembered per fragment, so recompositions reuse it.
        SectionSwitch(
            scope,
            enabled = enabled.value,
            onClick = remember(sectionState) { { sectionState.onSectionClicked() } }
        )
        if (!sectionState.viewModel.isCompact) {
            SectionHint(scope)
        }
    }
}
