/*
 * Renders the section as stacked parts in a fixed order. First comes a full-width connection
 * header built from the view model's current values. An info box follows while a message is
 * present, then the message box group.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.MessageBoxGroup
import de.talnolor.utils.get

/** Section content with the destination header, an optional info box and the message boxes. */
class SectionLevel3Content3(
    private val viewModel: ConnectionUiModel,
    private val messageBoxes: List<MessageBoxUiModel>?,
    private val onMessageAction: (MessageAction) -> Unit,
    private val onDismiss: (MessageBoxUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(section: SectionScope) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A non-String destination value throws ClassCastException here; the arrival and
            // departure delays share one style set.
            ConnectionHeader(
                text = stringResource(
                    R.string.nxt_connection_details_text_to_destination,
                    viewModel.destination.value as String
                ),
                arrivalDelay = viewModel.destinationValue.value.styleFor(
                    TextStyleToken.BODY2_EMPHASIS,
                    FontSizeToken.BODY2,
                    FontWeightToken.BODY2_EMPHASIS
                ),
                departureDelay = viewModel.departureValue.value.styleFor(
                    TextStyleToken.BODY2_EMPHASIS,
                    FontSizeToken.BODY2,
                    FontWeightToken.BODY2_EMPHASIS
                ),
                duration = viewModel.durationValue.value.textStyle(),
                transportTypeItems = viewModel.productsValue.value.map { it.toUiItem(3) }
            )
        }

        // A null message value skips the info box entirely.
        viewModel.messageValue.value?.let { message ->
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                InfoBox(null, InfoBoxData(InfoBoxPhase.PHASE_1, message.get()))
            }
        }

        // Null and empty lists both skip the group; for example, emptyList() renders nothing after
        // the info box.
        if (!messageBoxes.isNullOrEmpty()) {
            section.MessageBoxGroup(messageBoxes, onMessageAction, onDismiss)
        }
    }
}
