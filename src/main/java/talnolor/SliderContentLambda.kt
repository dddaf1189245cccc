/*
 * Wraps a call to SliderContent as a stored composable lambda. All twelve arguments are captured
 * once at construction, and each invocation forwards them unchanged.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SliderContentLambda(
    private val modifier: Modifier,
    private val sliderState: LazyListState,
    private val state: ComposeState,
    private val enabled: Boolean,
    private val sizeMeasurer: SizeMeasurer,
    private val reverseDirection: Boolean,
    private val nestedScroll: NestedScrollHandler,
    private val horizontalAlignment: Alignment.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
    private val verticalAlignment: Alignment.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val onValueChange: SliderScope.() -> Unit
) : @Composable () -> Unit {
    /**
     * The arguments go through positionally in constructor order. Because enabled and
     * reverseDirection are both Boolean, swapping them would still compile, so their order must
     * follow SliderContent's parameter list.
     */
    @Composable
    override fun invoke() {
        SliderContent(
            modifier,
            sliderState,
            state,
            enabled,
            sizeMeasurer,
            reverseDirection,
            nestedScroll,
            horizontalAlignment,
            verticalArrangement,
            verticalAlignment,
            horizontalArrangement,
            onValueChange
        )
    }
}
