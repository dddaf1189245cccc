/*
 * Wraps the expandable section in column content for a canvas scroll scope. The holder stores the
 * section's state values and change callbacks, and passes them through unchanged when invoked as a
 * composable.
 */
package talnolor

import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDateTime

class ScrollableCanvasContent(
    val enabledState: Boolean,
    val onEnabledChange: (Boolean) -> Unit,
    val description: LocalDateTime,
    val onDescriptionChange: (LocalDateTime) -> Unit,
    val colorState: ChipConfig,
    val focusRequester: () -> Unit,
) {
    /**
     * Renders the expandable section content inside the given scroll scope.
     */
    @Composable
    operator fun invoke(scope: CanvasScrollScope) {
        // The scope goes only to ColumnContent. The section receives the stored fields in
        // constructor order.
        ColumnContent(scope) {
            ExpandableSectionContent(
                enabledState,
                onEnabledChange,
                description,
                onDescriptionChange,
                colorState,
                focusRequester,
            )
        }
    }
}
