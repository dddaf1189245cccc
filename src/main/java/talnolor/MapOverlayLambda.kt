/*
 * Composable lambda that lays out a legacy text field. It builds a modifier chain from the stored
 * field state, text style, scroller position, field value and visual transformation, then puts
 * TextFieldLayoutContent inside SimpleLayout. Every argument is fixed when the object is built and
 * is read only in invoke.
 */
package talnolor

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density

class MapOverlayLambda(
    private val progress: LegacyTextFieldState,
    private val onProgressChanged: TextStyle,
    private val paddingStart: Int,
    private val paddingEnd: Int,
    private val contentPadding: TextFieldScrollerPosition,
    private val scrollState: TextFieldValue,
    private val isDraggable: VisualTransformation,
    private val showScrollbar: Modifier,
    private val modifier: Modifier,
    private val headerModifier: Modifier,
    private val contentModifier: Modifier,
    private val font: BringIntoViewRequester,
    private val dragHandle: TextFieldSelectionManager,
    private val allowToggle: Boolean,
    private val updateTextSize: Boolean,
    private val mapOverlay: (TextLayoutResult) -> Unit,
    private val shape: OffsetMapping,
    private val windowInsets: Density
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Height is at least the state's single-line minimum. Layout is passed as a lambda so the
        // scroller reads the current layout result when it runs, not the one from composition.
        val textFieldModifier = Modifier
            .heightIn(min = progress.minHeightForSingleLineField)
            .heightInLines(onProgressChanged, paddingStart, paddingEnd)
            // Scrolls so the changed end of the selection stays visible
            .textFieldScroll(contentPadding, scrollState, isDraggable) { progress.layoutResult }
            .then(showScrollbar)
            .then(modifier)
            .textFieldMinSize(onProgressChanged)
            .then(headerModifier)
            .then(contentModifier)
            .bringIntoViewRequester(font)
        // SimpleLayout gets the whole chain, and the content gets the selection manager, state,
        // value, offset mapping, density and the mapOverlay text-layout callback.
        SimpleLayout(textFieldModifier) {
            TextFieldLayoutContent(
                dragHandle,
                progress,
                allowToggle,
                updateTextSize,
                mapOverlay,
                scrollState,
                shape,
                windowInsets,
                paddingEnd
            )
        }
    }
}
