/*
 * Wraps a SuggestionViewModel as a one-argument callback that passes each text field value to
 * updateDestinationText.
 */
package talnolor

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit

class ReceiverFunctionReference2(
    private val receiver: SuggestionViewModel
) : Function1<TextFieldValue, Unit> {

    override fun invoke(state: TextFieldValue) {
        receiver.updateDestinationText(state)
    }
}
